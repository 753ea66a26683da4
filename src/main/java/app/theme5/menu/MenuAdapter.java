/*
 * Backs a list of navigation menu rows built from a mixed list of MenuItem and MenuHeader objects.
 * getView inflates a new row for every position and styles it as selected or not by comparing its
 * menu id with selectedMenuId. For GROUP items it also builds one child row per shown child inside
 * a collapsible layout. Expansion is driven by expandedMenuIds and the highlighted child by
 * selectedChildTag, so callers change those fields and then refresh the list. Child taps go to
 * ChildMenuClickListener, which receives this adapter.
 */
package app.theme5.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrito.base.view.BelritoTextView;
import com.bumptech.glide.Glide;

import shop.base.model.MenuHeader;
import shop.base.model.MenuItem;
import shop.base.model.TextWeight;
import shop.base.util.CommonFunctions;
import shop.base.util.FavoriteStore;
import shop.base.util.Utils;
import shop.theme.DrawableRes;
import shop.theme.IdRes;
import shop.theme.LayoutRes;

import i.b.l0;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
    /**
     * Menu ids of the groups shown expanded; getView checks membership to pick the arrow drawable
     * and whether the children are visible.
     */
    public ArrayList<String> expandedMenuIds;
    public Context context;

    /**
     * Compared with each top-level MenuItem's id in getView to choose active or inactive styling.
     */
    public String selectedMenuId = "";
    /**
     * Compared with each child row's tag, which is the parent id followed by the child id; for
     * example parent "p1" and child "c2" give "p1c2".
     */
    public String selectedChildTag = "";
    /**
     * Read from the app config in the constructor; when false, SHOPNEY_MESSAGE children are left
     * out of every group.
     */
    public Boolean showShopneyMessage = Boolean.FALSE;
    /**
     * Rows are filled only for MenuItem and MenuHeader entries; any other type gets an inflated
     * row with nothing set.
     */
    public ArrayList<Object> items;

    public MenuAdapter(Context context, ArrayList<Object> arrayList) {
        expandedMenuIds = new ArrayList<>();
        this.context = context;
        this.showShopneyMessage = FavoriteStore.getAppConfig(l0.k0()).isShopneyMessageEnabled();
        this.items = arrayList;
    }

    /**
     * Colours the label with the item's selected colour and shows its selected icon (second
     * argument true), loaded with Glide. With tinting on, the icon is recoloured to the same
     * colour using SRC_IN; otherwise its filter is cleared. With no icon URL the image view is
     * hidden, and a colour string that Color.parseColor can't read throws
     * IllegalArgumentException.
     */
    public final void styleActive(MenuItem menuItem, BelritoTextView belritoTextView, ImageView imageView) {
        belritoTextView.setTextColor(Color.parseColor(menuItem.getSelectedColor()));
        if (Utils.getMenuIconUrl(menuItem, true) != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(Utils.getMenuIconUrl(menuItem, true)).into(imageView);
            if (menuItem.isIconTinted()) {
                imageView.setColorFilter(Color.parseColor(menuItem.getSelectedColor()), PorterDuff.Mode.SRC_IN);
                return;
            } else {
                imageView.setColorFilter((ColorFilter) null);
                return;
            }
        }
        imageView.setVisibility(View.GONE);
    }

    /**
     * Same steps as styleActive, but with the normal text colour and the unselected icon URL
     * (second argument false).
     */
    public final void styleInactive(MenuItem menuItem, BelritoTextView belritoTextView, ImageView imageView) {
        belritoTextView.setTextColor(Color.parseColor(menuItem.getTextColor()));
        if (Utils.getMenuIconUrl(menuItem, false) != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(Utils.getMenuIconUrl(menuItem, false)).into(imageView);
            if (menuItem.isIconTinted()) {
                imageView.setColorFilter(Color.parseColor(menuItem.getTextColor()), PorterDuff.Mode.SRC_IN);
                return;
            } else {
                imageView.setColorFilter((ColorFilter) null);
                return;
            }
        }
        imageView.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows its slot in the list rather than a
        // particular menu item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so the child rows added
        // below never pile up in a reused layout.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        LinearLayout layout = (LinearLayout) inflater.inflate(LayoutRes.item_menu_theme5, parent, false);
        LinearLayout gravityLayout = (LinearLayout) layout.findViewById(IdRes.gravityLy);
        BelritoTextView menuItemTv = (BelritoTextView) layout.findViewById(IdRes.menu_item_tv);
        ImageView arrowIv = (ImageView) layout.findViewById(IdRes.arrow);
        ImageView menuIconIv = (ImageView) layout.findViewById(IdRes.menuIconIv);
        Context context = this.context;
        menuItemTv.applyTypeface(context, CommonFunctions.getTypeface(context, TextWeight.LIGHT.toString()));
        menuItemTv.setSpacing(0.05F);
        menuItemTv.setGravity(Gravity.CENTER);
        // Labels are capped at 180dp wide; for groups that have an icon the cap drops to 164dp
        // below.
        menuItemTv.setMaxWidth(CommonFunctions.dpToPx(this.context, 180));
        LinearLayout collapseLayout = (LinearLayout) layout.findViewById(IdRes.collapseMenuLy);
        if (items.get(position) instanceof MenuItem) {
            MenuItem menuItem = (MenuItem) items.get(position);
            if (this.selectedMenuId.equals(menuItem.getMenuId())) {
                styleActive(menuItem, menuItemTv, menuIconIv);
            } else {
                styleInactive(menuItem, menuItemTv, menuIconIv);
            }
            gravityLayout.setGravity(Utils.toGravity(menuItem.getAlignment()));
            // The row's content description is the item type, so a group row reads as "GROUP".
            layout.setContentDescription(menuItem.getType());
            menuItemTv.setText(menuItem.getTitle());
            arrowIv.setVisibility(View.GONE);
            // Only GROUP items get child rows and a visible arrow; the arrow is tinted the same
            // way the icon is.
            if (menuItem.getType().equals("GROUP")) {
                if (menuItem.isIconTinted()) {
                    arrowIv.setColorFilter(Color.parseColor(menuItem.getTextColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    arrowIv.setColorFilter((ColorFilter) null);
                }
                if (Utils.getMenuIconUrl(menuItem, false) != null) {
                    menuItemTv.setMaxWidth(CommonFunctions.dpToPx(this.context, 164));
                }
                // Collects the children in the same order as the child views added to
                // collapseLayout, so index i in the list matches child view i in the layout.
                ArrayList<MenuItem> shownChildren = new ArrayList<>();
                for (MenuItem child : menuItem.getChildren()) {
                    // message entries are only listed when enabled
                    if (child.getType() != null && child.getType().equals("SHOPNEY_MESSAGE") && !showShopneyMessage) {
                        continue;
                    }
                    shownChildren.add(child);
                    LinearLayout childLayout = (LinearLayout) LayoutInflater.from(this.context)
                            .inflate(LayoutRes.item_child_menu_type5, collapseLayout, false);
                    // This tag is what selectedChildTag is matched against when the group is
                    // expanded.
                    childLayout.setTag(child.getParentId() + child.getMenuId());
                    BelritoTextView childTv = (BelritoTextView) childLayout.findViewById(IdRes.child_menu_item_tv);
                    ImageView childIconIv = (ImageView) childLayout.findViewById(IdRes.childMenuIconIv);
                    childTv.setText(child.getTitle());
                    Context childContext = this.context;
                    // styles the child label
                    childTv.applyTypeface(childContext, CommonFunctions.getTypeface(childContext, TextWeight.LIGHT.toString()));
                    childTv.setSpacing(0.05F);
                    collapseLayout.addView(childLayout);
                    childLayout.setGravity(Utils.toGravity(child.getAlignment()));
                    // The listener gets both this adapter and the child, so a tap can act on the
                    // adapter's state for that child.
                    childLayout.setOnClickListener(new ChildMenuClickListener(this, child));
                }
                // Only expanded groups style their children as active or inactive; collapsed
                // groups leave them unstyled because they are hidden.
                if (expandedMenuIds.contains(menuItem.getMenuId())) {
                    arrowIv.setVisibility(View.VISIBLE);
                    arrowIv.setImageDrawable(this.context.getResources().getDrawable(DrawableRes.up_arrow));
                    collapseLayout.setVisibility(View.VISIBLE);
                    // Child views are paired by index with the children listed above, skipped
                    // message entries left out.
                    for (int childIndex = 0; childIndex < collapseLayout.getChildCount(); childIndex++) {
                        LinearLayout childAt = (LinearLayout) collapseLayout.getChildAt(childIndex);
                        BelritoTextView childTv = (BelritoTextView) childAt.findViewById(IdRes.child_menu_item_tv);
                        ImageView childIconIv = (ImageView) childAt.findViewById(IdRes.childMenuIconIv);
                        if (selectedChildTag.equals(childAt.getTag())) {
                            // For example, with children A, a skipped message entry and B, the
                            // layout holds A and B at 0 and 1, and so does shownChildren, so B is
                            // styled from index 1.
                            styleActive(shownChildren.get(childIndex), childTv, childIconIv);
                        } else {
                            styleInactive(shownChildren.get(childIndex), childTv, childIconIv);
                        }
                    }
                } else {
                    // Collapsed groups still build their child views but hide them and show the
                    // down arrow.
                    arrowIv.setVisibility(View.VISIBLE);
                    arrowIv.setImageDrawable(this.context.getResources().getDrawable(DrawableRes.down_arrow));
                    collapseLayout.setVisibility(View.GONE);
                }
            } else {
                // Plain items hide the arrow and the child layout.
                collapseLayout.setVisibility(View.GONE);
                arrowIv.setVisibility(View.GONE);
            }
        } else if (items.get(position) instanceof MenuHeader) {
            collapseLayout.setVisibility(View.GONE);
            arrowIv.setVisibility(View.GONE);
            // headers take alignment and colour from the first menu item
            gravityLayout.setGravity(Utils.toGravity(((MenuItem) items.get(0)).getAlignment()));
            menuIconIv.setVisibility(View.GONE);
            // Headers expose type and title as fields rather than getters; the icon is hidden
            // because headers have none.
            layout.setContentDescription(((MenuHeader) items.get(position)).type);
            menuItemTv.setTextColor(Color.parseColor(((MenuItem) items.get(0)).getTextColor()));
            menuItemTv.setText(((MenuHeader) items.get(position)).title);
        }
        return layout;
    }
}
