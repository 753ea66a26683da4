/*
 * Reads the pageByHandle object from a storefront answer and maps it with Gson onto Page; a
 * missing object gives success false with a one-element array holding null, while a failed request
 * gives false with a null array.
 */
package shop.base.service;

import com.google.gson.Gson;

import org.json.JSONObject;

import f.v.a.l_2;
import shop.base.callback.DataCallback;
import shop.base.model.Page;

/** Turns a pageByHandle answer into a Page for the callback. */
public class PageQueryCallback implements l_2.Callback {
    public final DataCallback callback;

    public PageQueryCallback(DataCallback callback) { this.callback = callback; }

    @Override
    public void onResponse(JSONObject data) {
        JSONObject page = data.optJSONObject("pageByHandle");
        callback.onResult(page != null, new Object[]{page == null ? null : new Gson().fromJson(page.toString(), Page.class)});
    }

    @Override
    public void onFailure(Exception e) { callback.onResult(false, null); }
}
