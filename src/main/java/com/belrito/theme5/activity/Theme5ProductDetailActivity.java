/*
 * Shows one product's detail screen. onCreate looks the product up in FavoriteStore by the
 * "productId" intent extra and finishes if it is not found. Otherwise it binds prices, variants,
 * the description or page tabs, an optional size chart, a customize button and recommendations,
 * and starts the review, page, size-chart and recommendation requests whose callbacks fill the
 * screen later. The variantState flags computed in onCreate, and the selectedItemVariant field set
 * by the variant EventBus handlers, drive updateStockStatus and setVendorText, so the stock line
 * and vendor text follow the current selection. EventBus delivery is active only between onStart
 * and onStop, and onResume records the screen and product-view tracking.
 */
package com.belrito.theme5.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Ref;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyChatButton;
import com.belrito.base.view.ShopneyFavoriteView;
import com.viewpagerindicator.CirclePageIndicator;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import f.l.w.k_2;
import com.google.gson.GsonBuilder;
import shop.base.ProductStringRes;
import shop.base.product.PageServiceCallback;
import shop.base.product.KiwiErrorListener;
import shop.base.product.KiwiSuccessListener;
import shop.base.product.PageServicesOnComplete;
import shop.base.model.ItemVariant;
import shop.base.model.Product;
import shop.base.model.ReviewSummary;
import shop.base.model.SizeChartTypeToken;
import shop.base.model.TextWeight;
import shop.base.model.VariantState;
import shop.base.model.Features;
import shop.base.model.TrackingData;
import shop.base.model.event.VariantSelectedEvent;
import shop.base.model.event.VariantDeselectedEvent;
import shop.base.model.event.CartUpdatedEvent;
import shop.base.model.event.cart.AddToCartRequestEvent;
import shop.base.model.sizechart.SizeChart;
import shop.base.model.sizechart.SizeChartRule;
import shop.base.model.tracking.ProductViewedProperties;
import shop.base.model.tracking.CustomerProperties;
import shop.base.service.ReviewRequest;
import shop.base.service.ShopifyQueries;
import shop.base.service.ProductRecommendationsHandler;
import shop.base.service.PageQueryCallback;
import shop.base.util.CommonFunctions;
import shop.base.util.FavoriteStore;
import shop.base.util.AppConstants;
import shop.base.util.AddToCartAnimationListener;
import shop.base.util.DataStore;
import shop.base.util.Tracker;
import shop.theme.IdRes;
import shop.theme.LayoutRes;
import shop.theme.StringRes;
import shop.theme.DrawableRes;
import shop.theme.ColorRes;
import product.detail.listeners.FavoriteClickListener;
import product.detail.listeners.VariantsClickListener;
import product.detail.listeners.ShareClickListener;
import product.detail.listeners.ScrollAlphaListener;
import product.detail.listeners.HideLoaderTask;
import product.detail.listeners.ReviewLoadedCallback;
import product.detail.listeners.SizeGuideClickListener;
import product.detail.listeners.BackClickListener;
import product.detail.listeners.RecommendedProductsCallback;
import product.detail.listeners.ContactClickListener;
import product.detail.listeners.SizeChartVisibilityCallback;
import product.detail.listeners.SetCurrentPageTask;
import shop.theme.listener.CustomizeClickListener;
import shop.theme.listener.PlusClickListener;
import shop.theme.listener.MinusClickListener;
import shop.theme.listener.SummaryLayoutListener;
import f.v.a.c7;
import f.v.a.d7;
import f.v.a.k6;
import f.v.a.q7;
import com.shopify.graphql.support.Query;

import i.b.l0;
import i.b.v0;

import io.swagger.client.ApiClient;
import io.swagger.client.api.IntegrationEndpointsApi;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * getMainHandler, getActivityContext, requestQueue, parseVideoOrDesObject, setupButtons and
 * joinValues are not declared or imported here, so they come from Theme5BaseActivity or its
 * ancestors. Most fields are public and the listener objects receive this activity in their
 * constructors.
 */
@ActivityFunction
public class Theme5ProductDetailActivity extends Theme5BaseActivity {
    public CirclePageIndicator titleIndicator;

    public BelritoTextView price, salePrice, name, addToCart, quantity, quantityAmount, vendor;
    public ImageView plus, minus;
    public LinearLayout productInfoTabs;
    public WebView webView;
    /**
     * Compared with the request code in onActivityResult; a RESULT_OK result for this code carries
     * a "lastPosition" extra that is turned into a pager page.
     */
    public int lastPosition = 1;
    /**
     * Assigned in onCreate from FavoriteStore. It stays null only when onCreate finishes early,
     * which is why onEvent, onResume and the recently-viewed step guard against null.
     */
    public Product mProduct;
    public FrameLayout variantLayout;
    public ViewGroup variantBg;
    /**
     * Raw intent extra; per the review block it is a base64-encoded product gid, and it is decoded
     * separately wherever a numeric id is needed.
     */
    public String productId;

    public NestedScrollView scrollView;
    public ViewPager mViewPager;

    public LottieAnimationView addToCartAnimation;
    public ShopneyFavoriteView favoriteTv;
    public BelritoTextView shareLabel, feedbackImage;
    public View addToCartViewContainer;
    public ViewGroup summaryLy;
    public ViewGroup quantityRoot;
    public View toolbarAlphaView;
    public ReviewSummary productHolder;
    public BelritoTextView customizeButtonTV;
    public ImageView customizeButtonIV;
    public LinearLayout customizeButton;
    public LinearLayout feedbackLy;
    public RecyclerView recyclerView;

    public RecommendedProductsAdapter recommendedProductsAdapter;
    public LinearLayoutManager recommendedProductsManager;
    public boolean isCustomizableProduct = false;
    /**
     * Starts empty and is handed to RecommendedProductsAdapter when the adapter is built in
     * onCreate.
     */
    public ArrayList<Product> recProductList = new ArrayList<>();
    public BelritoTextView recommendedProductsRecyclerTitle;
    public ImageView animationImage;
    public View noRecommendedView;
    /**
     * Null means no variant is selected. onVariantSelectEvent sets it, onVariantDeselectEvent
     * clears it, and updateStockStatus shows the plain in-stock text while it is null.
     */
    public ItemVariant selectedItemVariant;
    /**
     * Computed once in onCreate from every variant; later code only reads its hasLowStockVariant
     * and hasVariantInfo flags.
     */
    public VariantState variantState;
    /**
     * A field initializer, so the embedded flag is read once when the instance is constructed,
     * before onCreate runs; onCreate uses it to hide the quantity row.
     */
    public boolean isEmbeddedApp = FavoriteStore.getAppConfig(l0.k0()).isEmbedded();

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        // Every findViewById below depends on setContentView having run first, so the layout must
        // be set before any view is looked up.
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarColor(this, getResources().getString(ColorRes.base_white));
        setContentView(LayoutRes.activity_product_detail_theme5);
        // Read before the review block because that block base64-decodes this value, and it is
        // needed again for the FavoriteStore lookup further down.
        this.productId = getIntent().getStringExtra("productId");

        this.recommendedProductsRecyclerTitle = findViewById(IdRes.recommendedProductsRecyclerTitle);
        recommendedProductsRecyclerTitle.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.MEDIUM.toString()));
        recommendedProductsRecyclerTitle.setText(CommonFunctions.toCapitalize(getResources().getString(StringRes.recommended_products_title)));

        this.noRecommendedView = findViewById(IdRes.noRecommendedView);
        // Horizontal and not reversed, so recommended products scroll sideways from the start
        // edge.
        this.recommendedProductsManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.recommendedProductsAdapter = new RecommendedProductsAdapter(this, recProductList);
        this.recyclerView = findViewById(IdRes.relatedProductsRecycler);
        this.recyclerView.setLayoutManager(recommendedProductsManager);
        this.recyclerView.setAdapter(recommendedProductsAdapter);

        vendor = findViewById(IdRes.vendorTv);
        vendor.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.DEFAULT.toString()));

        addToCartViewContainer = findViewById(IdRes.addToCartRootLy);

        ViewGroup toolbar = findViewById(IdRes.toolbarLy);
        shareLabel = findViewById(IdRes.shareLbl);
        feedbackImage = findViewById(IdRes.feedbackLbl);
        feedbackLy = findViewById(IdRes.feedbackLy);

        shareLabel.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.DEFAULT.toString()));
        feedbackImage.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.DEFAULT.toString()));

        addToCartAnimation = findViewById(IdRes.addToCartAnimation);
        favoriteTv = findViewById(IdRes.favoriteLv);
        price = findViewById(IdRes.price);
        favoriteTv.setAnimation("favorite.json");
        salePrice = findViewById(IdRes.salePrice);
        summaryLy = findViewById(IdRes.summaryLy);
        quantityRoot = findViewById(IdRes.quantityRoot);
        // Embedded apps hide both the quantity row and its divider, so the quantity controls wired
        // up later stay out of view.
        if(isEmbeddedApp) {
            quantityRoot.setVisibility(View.GONE);
            findViewById(IdRes.quantityDivider).setVisibility(View.GONE);
        }
        name = findViewById(IdRes.product_name);
        ImageView share = findViewById(IdRes.share);
        animationImage = findViewById(IdRes.animationImage);
        FrameLayout back = findViewById(IdRes.backBtn);
        FrameLayout imageRightButton = findViewById(IdRes.menu_button);
        mViewPager = findViewById(IdRes.image_pager);
        titleIndicator = findViewById(IdRes.titles);
        this.addToCart = findViewById(IdRes.addtoCart);
        ImageView feedback = findViewById(IdRes.feedback);
        ShopneyChatButton.setImageDrawableByType(Theme5ProductDetailActivity.this, feedback);
        quantity = findViewById(IdRes.quantity_tv);
        quantityAmount = findViewById(IdRes.amount);
        quantityAmount.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.MEDIUM.toString()));
        plus = findViewById(IdRes.plus);
        minus = findViewById(IdRes.minus);
        FrameLayout cartButton = findViewById(IdRes.cart_button);
        productInfoTabs = findViewById(IdRes.product_info_tabs);
        variantLayout = findViewById(IdRes.variant_layout);
        variantBg = findViewById(IdRes.variant_bg);
        scrollView = findViewById(IdRes.detail_scroll);
        name.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.MEDIUM.toString()));
        quantity.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.LIGHT.toString()));
        quantity.setSpacing(0.125f);
        name.setSpacing(0.05f);
        salePrice.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.DEFAULT.toString()));
        price.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.DEFAULT.toString()));
        addToCart.setTextColor(CommonFunctions.getSecondaryColor());
        addToCart.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.MEDIUM.toString()));
        addToCart.setSpacing(0.125f);

        favoriteTv.setOnClickListener(new FavoriteClickListener(this));

        share.setOnClickListener(new ShareClickListener(this));
        back.setVisibility(View.VISIBLE);

        // The contact/chat entry appears only when chat is enabled in the chat config; the click
        // listener is attached either way.
        if (FavoriteStore.getChatConfig(l0.k0()).isChatEnabled()) {
            feedbackLy.setVisibility(View.VISIBLE);
        } else {
            feedbackLy.setVisibility(View.GONE);
        }

        feedback.setOnClickListener(new ContactClickListener(this));

        back.setOnClickListener(new BackClickListener(this));

        toolbarAlphaView = findViewById(IdRes.toolbarAlphaView);
        // The toolbar overlay starts fully transparent; ScrollAlphaListener is registered on the
        // scroll view's tree observer, so it is called on every scroll change with this activity.
        toolbarAlphaView.setAlpha(0);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollAlphaListener(this));

        BelritoTextView comment = findViewById(IdRes.comment_number);
        comment.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.LIGHT.toString()));

        LinearLayout ratingBarLinearLayout = findViewById(IdRes.ratingBarLinearLayoutRB);
        MaterialRatingBar ratingBar = findViewById(IdRes.rating);
        // The rating row starts hidden, indicator-only, with a step of 0.1 and a rating of 0.
        // ReviewLoadedCallback receives the row, the count text and the bar to fill in when the
        // summary arrives.
        ratingBarLinearLayout.setVisibility(View.GONE);
        ratingBar.setIsIndicator(true);
        ratingBar.setActivated(false);
        ratingBar.setStepSize(0.1f);
        ratingBar.setRating(0f);

        {
            // Trigger the review request

            if (Features.isIntegrationActive("review")) {

                // Product ids are base64-encoded Shopify gids; the numeric part is sent
                byte[] decodedString = Base64.decode(productId, Base64.DEFAULT);

                long id = 0;
                try {
                    id = Long.parseLong(new String(decodedString, "UTF-8").replace("gid://shopify/Product/", ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String productIdPath = String.valueOf(id);
                ReviewLoadedCallback callback = new ReviewLoadedCallback(this, ratingBarLinearLayout, comment, ratingBar);

                try {

                    BelritoApplication app = BelritoApplication.instance;
                    ApiClient apiClient = app.apiClient;
                    // The base path is set and a fresh random request id is put into the default
                    // headers before the call, and the same id is given to ReviewRequest, so the
                    // header and the callback share it. Any exception in this block is swallowed
                    // and the rating row stays hidden.
                    IntegrationEndpointsApi reviewApi = new IntegrationEndpointsApi(apiClient);
                    apiClient.setBasePath(app.integrationBaseUrl);
                    String requestId = UUID.randomUUID().toString();
                    reviewApi.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                    ReviewRequest request = new ReviewRequest(productIdPath, requestId, callback);
                    reviewApi.getReviewSummary(productIdPath, request);

                } catch (Exception e) {}
            }
        }

        // If the product is not in FavoriteStore the activity finishes and returns, so none of the
        // binding below runs; the review request above may already have been sent by then.
        mProduct = FavoriteStore.findProduct(l0.k0(), productId);
        if (mProduct == null) {
            finish();
            return;
        }

        // The WebView is created in code rather than taken from the layout; onResume, onPause and
        // onDestroy forward lifecycle calls to it, and onDestroy nulls it.
        this.webView = new WebView(this);
        if (FavoriteStore.getAppConfig(l0.k0()).isPageTabEnabled()) {
            // Adds 8dp bottom padding to the tab container only on the page-tab path.
            this.productInfoTabs.setPadding(0, 0, 0, CommonFunctions.dpToPx(this, 8));
            PageServicesOnComplete pageServicesOnComplete = new PageServicesOnComplete(this, mProduct, this.productInfoTabs, this.webView);
            // Tags like "...__tab...:handle" name pages that are shown as extra tabs
            ArrayList<String> pageHandles = new ArrayList<>();
            // For a tag such as "x__tab1:shipping", split(":", -1)[1] gives "shipping". For
            // "a__tab:b:c" it gives "b", because only the second piece is taken. Tags lacking
            // either "__tab" or ":" are ignored.
            v0<String> tags = mProduct.getTags();
            for (String tag : tags) {
                if (tag.contains("__tab") && tag.contains(":")) {
                    String handle = tag.split(":", -1)[1];
                    // Pages that FavoriteStore already returns for the handle are not requested
                    // again; only missing handles are queued for fetching.
                    if (FavoriteStore.getPage(handle) == null) {
                        pageHandles.add(handle);
                    }
                }
            }
            if (!pageHandles.isEmpty()) {
                // One counter, starting at the number of handles to fetch, is shared through the
                // same ObjectRef by every PageServiceCallback, together with the single
                // pageServicesOnComplete. With three handles it starts at 3.
                Ref.ObjectRef<AtomicInteger> remainingPages = new Ref.ObjectRef<>();
                remainingPages.element = new AtomicInteger(pageHandles.size());
                for (String handle : pageHandles) {
                    PageServiceCallback pageCallback = new PageServiceCallback(this, remainingPages, pageServicesOnComplete);
                    StringBuilder queryString = new StringBuilder("{");
                    q7 query = new q7(queryString);
                    query.b("pageByHandle");
                    query.a.append("(handle:");
                    // The handle goes through Query.appendQuotedString rather than being appended
                    // raw, so it is written as a query argument value.
                    Query.appendQuotedString(query.a, handle);
                    query.a.append(')');
                    query.a.append('{');
                    k6 pageQuery = new k6(query.a);
                    pageQuery.b("body");
                    pageQuery.b("handle");
                    pageQuery.b("title");
                    pageQuery.b("url");
                    query.a.append('}');
                    queryString.append('}');
                    f.v.a.l_2 call = BelritoApplication.instance.getGraphClient().c(query);
                    PageQueryCallback queryCallback = new PageQueryCallback(pageCallback);
                    call.d(queryCallback);
                }
            } else {
                // With nothing to fetch, completion is signalled directly with true, so the tabs
                // are built without any network call.
                pageServicesOnComplete.onComplete(true);
            }
        } else {
            // With page tabs disabled, the description goes through parseVideoOrDesObject into the
            // same WebView and tab container.
            this.parseVideoOrDesObject(mProduct, this.webView, this.productInfoTabs);
        }

        v0<ItemVariant> variants = mProduct.getVariants();
        VariantState state = new VariantState();
        // A variant counts as low stock when 1 <= available <= lowStockLimit. With a limit of 5,
        // available 3 sets the flag, while 0 or 6 do not. A null count is skipped entirely.
        int lowStockLimit = FavoriteStore.getAppConfig(l0.k0()).getLowStockLimit();
        for (ItemVariant itemVariant : variants) {
            if (itemVariant.getQuantityAvailable() != null) {
                int available = itemVariant.getQuantityAvailable();
                if (1 <= available && lowStockLimit >= available) {
                    state.hasLowStockVariant = true;
                }
            }
            // One variant with non-empty variant info is enough to set hasVariantInfo, which is
            // then passed to every getVendorText call.
            if (!TextUtils.isEmpty(itemVariant.getVariantInfo())) {
                state.hasVariantInfo = true;
            }
        }
        this.variantState = state;

        // With nothing selected yet, the vendor text comes from the first variant; this reads
        // index 0, so it relies on the product having at least one variant.
        this.setVendorText(CommonFunctions.getVendorText(mProduct.getVariants().get(0), false, this.variantState.hasVariantInfo));
        // The stock row is refreshed here only for multi-variant products; updateStockStatus
        // itself returns early unless the indicator is enabled and some variant is low on stock.
        if (mProduct.getVariants().size() > 1) {
          this.updateStockStatus();
        }

        if (!TextUtils.isEmpty(mProduct.getTitle())) {
            name.setText(mProduct.getTitle());
        }

        // When a compare-at price exists it is shown struck through, and the sale price turns
        // pink. Otherwise the compare-at view is hidden and the sale price is start-aligned in
        // color_69.
        if (!TextUtils.isEmpty(mProduct.getFormattedCompareAtPrice())) {
            price.setVisibility(View.VISIBLE);
            price.setText(mProduct.getFormattedCompareAtPrice());
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            salePrice.setTextColor(getResources().getColor(ColorRes.base_dark_pink));
        } else {
            price.setVisibility(View.GONE);
            salePrice.setGravity(Gravity.START);
            salePrice.setTextColor(getResources().getColor(ColorRes.color_69));
        }
        // The current price view is hidden only when the formatted price is empty; this is
        // independent of the compare-at branch above.
        if (!TextUtils.isEmpty(mProduct.getFormattedPrice())) {
            salePrice.setVisibility(View.VISIBLE);
            salePrice.setText(mProduct.getFormattedPrice());
        } else {
            salePrice.setVisibility(View.GONE);
        }

        favoriteTv.setFavorite(mProduct.isFavorite());

        // A page margin between images is only needed when there is more than one image to swipe
        // through.
        if (mProduct.getImages() != null && mProduct.getImages().size() > 1) {
            mViewPager.setPageMargin(CommonFunctions.dpToPx(Theme5ProductDetailActivity.this, 10));
        }

        // Both backgrounds are tinted before setupButtons receives them: add-to-cart with the
        // theme color, notify-me with the secondary color.
        Drawable addToCartBg = getResources().getDrawable(DrawableRes.login_button_bg);
        CommonFunctions.setDrawableColor(addToCartBg, CommonFunctions.getThemeColor());
        Drawable notifyMeBg = getResources().getDrawable(DrawableRes.notify_me_button_bg);
        CommonFunctions.setDrawableColor(notifyMeBg, CommonFunctions.getSecondaryColor());

        setupButtons(this, mProduct, variantLayout, addToCart, mViewPager, animationImage, price, salePrice, addToCartBg, notifyMeBg);

        plus.setOnClickListener(new PlusClickListener(this));
        minus.setOnClickListener(new MinusClickListener(this));

        // The variant picker and size chart are hidden when the only variant has an empty first
        // option value, or when CommonFunctions.shouldHideVariants says so. Otherwise the picker
        // is shown and the size-chart rules run.
        if ((mProduct.getVariants().size() == 1 && TextUtils.isEmpty(mProduct.getVariants().get(0).getSelectedOptions().get(0).getValue()))
                || CommonFunctions.shouldHideVariants(mProduct)) {
            variantLayout.setVisibility(View.GONE);
            findViewById(IdRes.sizeChartLy).setVisibility(View.GONE);
        } else {
            variantLayout.setVisibility(View.VISIBLE);
            ViewGroup flSizeChart = findViewById(IdRes.sizeChartLy);
            if (Features.isIntegrationActive("sizechart")) {
                SizeChart sizeChart = null;
                // Products with a single variant without options get no size chart
                if (!(mProduct != null
                        && mProduct.getVariants() != null
                        && mProduct.getVariants().size() == 1
                        && mProduct.getVariants().get(0).getSelectedOptions() != null
                        && mProduct.getVariants().get(0).getSelectedOptions().size() > 0
                        && TextUtils.isEmpty(mProduct.getVariants().get(0).getSelectedOptions().get(0).getValue()))) {
                    // The size-chart list is parsed with Gson using a Joda DateTime converter. A
                    // parse exception yields an empty list, and a null or empty result skips chart
                    // selection, so sizeChart stays null.
                    String sizeChartsJson = Features.getIntegrationConfig("sizechart", "sizeCharts");
                    ArrayList<SizeChart> sizeCharts = new ArrayList<>();
                    if (!TextUtils.isEmpty(sizeChartsJson)) {
                        try {
                            Type type = new SizeChartTypeToken().type;

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Type dateTimeType = com.fatboyindustrial.gsonjodatime.Converters.DATE_TIME_TYPE;
                            gsonBuilder.registerTypeAdapter(dateTimeType, new DateTimeConverter());

                            sizeCharts = gsonBuilder.create().fromJson(sizeChartsJson, type);
                        } catch (Exception e) {
                            sizeCharts = new ArrayList<>();
                        }
                        if (sizeCharts != null && sizeCharts.size() != 0) {

                            // With the remote sizing integration enabled, the first configured
                            // chart is taken as-is; the rule matching below runs only when it is
                            // not enabled.
                            if (Features.isIntegrationEnabled("kiwi")) {
                                sizeChart = sizeCharts.get(0);
                            } else {
                                // Charts are tried in list order and the first match wins; null
                                // entries are skipped. Each rule appends one boolean to
                                // ruleSelector, and the match type then combines them.
                                for(SizeChart cur: sizeCharts) {
                                    if (cur != null) {
                                        ArrayList<Boolean> ruleSelector = new ArrayList<>();
                                        if (cur.getRules() != null && cur.getRules().size() > 0) {
                                            for (SizeChartRule rule : cur.getRules()) {
                                                // Tag rules compare case-insensitively against every
                                                // product tag. "equal" is true if any tag matches;
                                                // "not_equal" is true only if none does. Any other
                                                // operator is treated as "equal".
                                                if ("product_tag".equals(rule.getField())) {
                                                    if ("not_equal".equals(rule.getOperator())) {
                                                        boolean hasTag = true;
                                                        for (String tag: mProduct.getTags()) {
                                                            if (rule.getValue().equalsIgnoreCase(tag)) {
                                                                hasTag = false;
                                                                break;
                                                            }
                                                        }
                                                        ruleSelector.add(hasTag);
                                                    } else { //Assume equal
                                                        boolean hasTag = false;
                                                        for (String tag: mProduct.getTags()) {
                                                            if (rule.getValue().equalsIgnoreCase(tag)) {
                                                                hasTag = true;
                                                                break;
                                                            }
                                                        }
                                                        ruleSelector.add(hasTag);
                                                    }
                                                } else if ("product_type".equals(rule.getField())) {
                                                    if ("not_equal".equals(rule.getOperator())) {
                                                        if (rule.getValue().equalsIgnoreCase(mProduct.getProductType())) {
                                                            ruleSelector.add(false);
                                                        } else {
                                                            ruleSelector.add(true);
                                                        }
                                                    } else { // Assume equal
                                                        if (rule.getValue().equalsIgnoreCase(mProduct.getProductType())) {
                                                            ruleSelector.add(true);
                                                        } else {
                                                            ruleSelector.add(false);
                                                        }
                                                    }
                                                } else if ("vendor".equals(rule.getField())) {
                                                    if ("not_equal".equals(rule.getOperator())) {
                                                        if (rule.getValue().equalsIgnoreCase(mProduct.getVendor())) {
                                                            ruleSelector.add(false);
                                                        } else {
                                                            ruleSelector.add(true);
                                                        }
                                                    } else { // Assume equal
                                                        if (rule.getValue().equalsIgnoreCase(mProduct.getVendor())) {
                                                            ruleSelector.add(true);
                                                        } else {
                                                            ruleSelector.add(false);
                                                        }
                                                    }
                                                }
                                            }

                                            boolean matchesOverallSelector;
                                            // Rules with an unrecognised field add nothing. An
                                            // "ALL" chart whose rules are all unrecognised has an
                                            // empty selector, so !contains(false) makes it match,
                                            // while any other match type needs at least one true.
                                            // Example: tag equal "shirts" and vendor not_equal
                                            // "Acme", on a product tagged "Shirts" from vendor
                                            // "Other", gives [true, true], which matches either
                                            // way.
                                            if ("ALL".equals(cur.getMatchType())) {
                                                matchesOverallSelector = !ruleSelector.contains(false);
                                            } else {
                                                // Assume Any
                                                matchesOverallSelector = ruleSelector.contains(true);
                                            }

                                            if (matchesOverallSelector) {
                                                sizeChart = cur;
                                                break;
                                            }
                                        } else {
                                            // A chart with no rules, or a null rule list, matches
                                            // at once and ends the search.
                                            sizeChart = cur;
                                            break;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

                // Without a chart, the size-chart row is hidden and its click listener removed.
                if(sizeChart == null){
                    flSizeChart.setVisibility(View.GONE);
                    flSizeChart.setOnClickListener(null);
                } else {
                    if (Features.isIntegrationEnabled("kiwi")) {
                        Product product = mProduct;
                        String shopDomain = FavoriteStore.getShop(l0.k0()).getDomain();
                        // The remote chart URL carries the shop domain, the joined collections and
                        // tags, the numeric product id (decoded as in the review block, 0 on
                        // encoding failure), vendor, type and a fixed source value. It is stored
                        // on the chart before the request is made.
                        Uri.Builder builder = new Uri.Builder().scheme("https").authority("app.kiwisizing.com")
                                .appendPath("size").appendQueryParameter("shop", shopDomain);
                        v0 collections = product.getCollections();
                        Uri.Builder withCollections = builder.appendQueryParameter("collections", joinValues(collections));
                        v0 productTags = product.getTags();
                        Uri.Builder withTags = withCollections.appendQueryParameter("tags", joinValues(productTags));

                        byte[] decodedString = Base64.decode(product.getId(), Base64.DEFAULT);

                        long id = 0;
                        try {
                            id = Long.parseLong(new String(decodedString, "UTF-8").replace("gid://shopify/Product/", ""));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        String fullUrl = withTags.appendQueryParameter("product", String.valueOf(id))
                                .appendQueryParameter("vendor", product.getVendor()).appendQueryParameter("type", product.getProductType())
                                .appendQueryParameter("source", "storeapp").build().toString();

                        sizeChart.setUrl(fullUrl);

                        // The callback receives the row and the chart; the success and error
                        // listeners both report to it, so the row's visibility is decided only
                        // after the GET finishes.
                        SizeChartVisibilityCallback kiwiCallback = new SizeChartVisibilityCallback(Theme5ProductDetailActivity.this, flSizeChart, sizeChart);

                        String theUrl = sizeChart.getUrl();
                        Request<String> stringRequest = new StringRequest(Request.Method.GET, theUrl,
                                new KiwiSuccessListener(kiwiCallback),
                                new KiwiErrorListener(kiwiCallback));

                        // 30000 ms socket timeout, with Volley's default retry count and backoff
                        // multiplier.
                        int socketTimeout = 30000;
                        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

                        stringRequest.setRetryPolicy(policy);

                        // The request queue is created on first need and kept in the inherited
                        // field, so later requests reuse it.
                        if (requestQueue == null) {
                            requestQueue = Volley.newRequestQueue(getActivityContext());
                        }

                        RequestQueue queue = requestQueue;
                        if (queue != null) {
                            queue.add(stringRequest);
                        }
                    } else {
                        // Locally configured charts are shown directly: image, underlined title
                        // and a click that opens the guide.
                        setupSizeChart(flSizeChart, sizeChart);
                    }
                }

            } else {
                // With the size-chart integration inactive, the row is hidden even though the
                // variant picker is visible.
                flSizeChart.setVisibility(View.GONE);
            }
        }


        BelritoTextView addToCartTv = addToCart;
        LottieAnimationView imageView = addToCartAnimation;
        // The add-to-cart Lottie animation and its listener are set up before the click listener,
        // which gets the whole activity.
        imageView.setAnimation("addtocart.json");
        imageView.addAnimatorListener(new AddToCartAnimationListener(addToCartTv, imageView));
        this.addToCart.setOnClickListener(new VariantsClickListener(this));

        // SummaryLayoutListener is called on every global layout pass of the summary area.
        summaryLy.getViewTreeObserver().addOnGlobalLayoutListener(new SummaryLayoutListener(this));

        customizeButton = findViewById(IdRes.customizeLy);
        customizeButtonTV = findViewById(IdRes.customizeTv);
        customizeButtonIV = findViewById(IdRes.customizeIv);
        customizeButtonTV.applyTypeface(Theme5ProductDetailActivity.this, CommonFunctions.getTypeface(Theme5ProductDetailActivity.this, TextWeight.MEDIUM.toString()));
        customizeButtonTV.setSpacing(0.075f);
        customizeButtonTV.setTextColor(CommonFunctions.getThemeColor());
        customizeButtonIV.setColorFilter(CommonFunctions.getThemeColor(), PorterDuff.Mode.SRC_IN);

        // The customize button is offered only when the customization integration is active, the
        // tag text contains the product marker and not the design marker, and the product is for
        // sale. onVariantSelectEvent and onVariantDeselectEvent recheck the same condition.
        if(Features.isZakekeActive()
                && mProduct.getTagsText().contains("zakeke-product-tag")
                && !mProduct.getTagsText().contains("zakeke-design-tag")
                && mProduct.isAvailableForSale()) {

            String whereToHide = Features.getIntegrationSetting("zakeke", "hideAddToCart");
            // Only the exact string "true" hides the add-to-cart container; any other value or a
            // missing setting leaves it visible.
            if("true".equals(whereToHide)) {
                addToCartViewContainer.setVisibility(View.GONE);
            }

            byte[] decodedString = Base64.decode(mProduct.getId(), Base64.DEFAULT);

            long id = 0;
            try {
                id = Long.parseLong(new String(decodedString, "UTF-8").replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // This local productId shadows the field and holds the numeric id ("0" on encoding
            // failure), which is what CustomizeClickListener receives.
            String productId = String.valueOf(id);

            customizeButton.setOnClickListener(new CustomizeClickListener(this, productId));

        } else {
            // Outside the customization case, the add-to-cart container is forced visible and the
            // customize button hidden.
            customizeButton.setVisibility(View.GONE);
            addToCartViewContainer.setVisibility(View.VISIBLE);
        }

        if(FavoriteStore.getAppConfig(l0.k0()).isRecommendationEnabled()) {
            String productGid = mProduct.getId();
            RecommendedProductsCallback recommendationsCallback = new RecommendedProductsCallback(this);
            StringBuilder queryString = new StringBuilder("{");
            q7 query = new q7(queryString);
            d7 productFields = ShopifyQueries.productFields();
            query.b("productRecommendations");
            query.a.append("(productId:");
            // Unlike the page and review paths, the recommendation query passes the still-encoded
            // product id, quoted by Query.appendQuotedString.
            Query.appendQuotedString(query.a, productGid);
            query.a.append(')');
            query.a.append('{');
            c7 productQuery = new c7(query.a);
            productFields.a(productQuery);
            query.a.append('}');
            queryString.append('}');
            f.v.a.l_2 call = BelritoApplication.instance.getGraphClient().c(query);
            // The handler receives both the query and the callback; RecommendedProductsCallback
            // gets this activity so results can reach the recommendations section.
            ProductRecommendationsHandler handler = new ProductRecommendationsHandler(query, recommendationsCallback);
            call.d(handler);
        } else {
            // With recommendations disabled, the whole recommended section is hidden rather than
            // left empty.
            findViewById(IdRes.recommendedLy).setVisibility(View.GONE);
        }

        // Remember the product as recently viewed
        BelritoApplication app = BelritoApplication.instance;
        // The product is added to the application-wide recently-viewed list only if it is not
        // already contained. A null list adds nothing. If the access throws, the list is replaced
        // by a new one holding only this product.
        Product viewedProduct = this.mProduct;
        if (viewedProduct != null) {
            try {
                ArrayList<Product> recentlyViewed = app.recentlyViewedProducts;
                if (recentlyViewed != null && !recentlyViewed.contains(viewedProduct)) {
                    app.recentlyViewedProducts.add(viewedProduct);
                }
            } catch (Exception e) {
                (app.recentlyViewedProducts = new ArrayList<>()).add(viewedProduct);
            }
        }

        // With the "animation" extra, the main image is loaded into an overlay without disk
        // caching, the pager is dimmed to 0.1 alpha, and HideLoaderTask is posted on the main
        // handler 800 ms later. Without the extra, the overlay is simply hidden.
        if (getIntent().getBooleanExtra("animation", false)) {
            DrawableTypeRequest<String> imageRequest = Glide.with(this).load(this.mProduct.getImageUrl());
            imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            imageRequest.dontAnimate();
            imageRequest.into(this.animationImage);
            this.mViewPager.setAlpha(0.1f);
            this.getMainHandler().postDelayed(new HideLoaderTask(this), 800);
        } else {
            this.animationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a locally configured chart: its image goes into sizeChartIv, the label gets a light
     * typeface and underline, and the title replaces the label text only when it is non-empty.
     */
    public final void setupSizeChart(ViewGroup viewGroup, SizeChart sizeChart) {
        BelritoTextView textView = findViewById(IdRes.sizeChartTv);
        ImageView imageView = findViewById(IdRes.sizeChartIv);

        Glide.with(this).load(sizeChart.getImageUrl()).into(imageView);

        textView.applyTypeface(this, CommonFunctions.getTypeface(this, TextWeight.LIGHT.toString()));
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        viewGroup.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(sizeChart.getTitle())) {
            textView.setText(sizeChart.getTitle());
        }


        // The click listener is attached after the row is made visible; SizeGuideClickListener
        // receives the chart to show.
        viewGroup.setOnClickListener(new SizeGuideClickListener(this, sizeChart));
    }

    /**
     * Runs when a variant is picked. It stores the variant, then refreshes the vendor text and the
     * stock row, both of which read selectedItemVariant.
     */
    @Subscribe
    public void onVariantSelectEvent(VariantSelectedEvent event) {
        this.selectedItemVariant = event.variant;
        this.setVendorText(CommonFunctions.getVendorText(this.selectedItemVariant, false, this.variantState.hasVariantInfo));
        this.updateStockStatus();

        // An unavailable variant always hides the customize button. An available one shows it
        // again only if the product-level customization condition from onCreate still holds.
        if(!selectedItemVariant.isAvailableForSale()) {
            this.customizeButton.setVisibility(View.GONE);
        } else {
            if(Features.isZakekeActive() && mProduct.getTagsText().contains("zakeke-product-tag")
                    && !mProduct.getTagsText().contains("zakeke-design-tag")
                    && mProduct.isAvailableForSale()) {
                this.customizeButton.setVisibility(View.VISIBLE);
            }
        }

        if (selectedItemVariant.getPrice() != null) {
            Integer amt = BelritoApplication.instance.getCartQuantities().get(selectedItemVariant.getId());
        }

    }

    /**
     * Clearing the selection falls back to the first variant's vendor text, and updateStockStatus
     * then shows the plain in-stock text, because selectedItemVariant is null.
     */
    @Subscribe
    public void onVariantDeselectEvent(VariantDeselectedEvent event) {
        this.selectedItemVariant = null;
        this.setVendorText(CommonFunctions.getVendorText(this.mProduct.getVariants().get(0), false, this.variantState.hasVariantInfo));
        this.updateStockStatus();

        if(Features.isZakekeActive() && mProduct.getTagsText().contains("zakeke-product-tag")
                && !mProduct.getTagsText().contains("zakeke-design-tag")
                && mProduct.isAvailableForSale()) {
            this.customizeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread. It adds one unit of the first variant to the cart, then posts
     * CartUpdatedEvent so cart views can refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddToCartRequestEvent event) {
        if(mProduct != null) {
            BelritoApplication.instance.addToCart(mProduct.getVariants().get(0).getId(), 1);
            EventBus.getDefault().post(new CartUpdatedEvent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means variant and cart events are
        // received only while the screen is visible; events posted while stopped are not delivered
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result for request code lastPosition (1 unless changed) restores the pager
        // to the returned "lastPosition" extra, defaulting to 0, through SetCurrentPageTask 100 ms
        // later.
        if (requestCode == lastPosition && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("lastPosition", 0);
            new Handler().postDelayed(new SetCurrentPageTask(this, position), 100);
        } else {
            String tag = AppConstants.TAG;
            // Request code 700 with RESULT_OK resets the displayed quantity to "1".
            if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
                quantityAmount.setText("1");
            }
        }
    }

    /**
     * Updates the stock line. It returns at once unless the stock indicator is enabled and
     * onCreate found at least one low-stock variant, so products with ample stock never show the
     * row.
     */
    public final void updateStockStatus() {
        if(!FavoriteStore.getAppConfig(l0.k0()).isStockIndicatorEnabled() || !variantState.hasLowStockVariant) {
            return;
        }

        final ViewGroup variantQuantityRowLy = findViewById(IdRes.variant_quantity_layout);
        final ViewGroup noVariantQuantityRowLy = findViewById(IdRes.no_variant_stock_layout);

        ((LinearLayout.LayoutParams)variantQuantityRowLy.getLayoutParams()).gravity = Gravity.CENTER;
        ((LinearLayout.LayoutParams)noVariantQuantityRowLy.getLayoutParams()).gravity = Gravity.CENTER;

        BelritoTextView variantQuantityTv;
        ImageView variantQuantityIv;
        // A product whose only variant has an empty first option value uses the no-variant row;
        // every other product uses the variant row. The text and icon views are then taken from
        // the chosen row.
        if(mProduct.getVariants().size() == 1 && TextUtils.isEmpty(mProduct.getVariants().get(0).getSelectedOptions().get(0).getValue())) {
            noVariantQuantityRowLy.setVisibility(View.VISIBLE);
            variantQuantityTv = noVariantQuantityRowLy.findViewById(IdRes.variantQuantityTv);
            variantQuantityIv = noVariantQuantityRowLy.findViewById(IdRes.variantQuantityIv);
        } else {
            variantQuantityRowLy.setVisibility(View.VISIBLE);
            variantQuantityTv = variantQuantityRowLy.findViewById(IdRes.variantQuantityTv);
            variantQuantityIv = variantQuantityRowLy.findViewById(IdRes.variantQuantityIv);
        }

        variantQuantityTv.applyTypeface(this, CommonFunctions.getTypeface(this, TextWeight.DEFAULT.toString()));
        if(mProduct.getVariants() != null && mProduct.getVariants().size() > 0) {
            if(selectedItemVariant == null) { // no variant selected
                // With nothing selected, the line always reads the capitalized in-stock text.
                variantQuantityTv.setText(CommonFunctions.toCapitalize(BelritoApplication.instance.getResources().getString(StringRes.product_detail_in_stock)));
            } else {
                ItemVariant itemVariant = selectedItemVariant;
                // An unknown count (null) reads as 0, as in the low-stock pass in onCreate.
                int available = itemVariant.getQuantityAvailable() == null ? 0 : itemVariant.getQuantityAvailable();
                boolean showLowStock = FavoriteStore.getAppConfig(l0.k0()).isLowStockTextEnabled();
                String leftStock = BelritoApplication.instance.getResources().getString(ProductStringRes.product_detail_left_stock);
                // The placeholder token in the left-stock string is replaced by the count. If the
                // result does not already end in "!", one is appended, so the text ends with
                // exactly one "!".
                String quantityString = leftStock.replace("\u00a3#$", String.valueOf(available));
                String lastChar = quantityString.substring(quantityString.length() - 1);
                String quantityAvailable = CommonFunctions.toCapitalize(!lastChar.equals("!") ? quantityString + "!" : quantityString);
                int lowStockLimit = FavoriteStore.getAppConfig(l0.k0()).getLowStockLimit();
                // With a limit of 5: available 7 gives in-stock. Available 3 gives the low-stock
                // text when that text is enabled, otherwise the count-left text. Available 0 (or
                // unknown) gives in-stock if the variant is still for sale, otherwise sold-out
                // with "!".
                if (lowStockLimit >= available) {
                    if (available <= 0) {
                        if (itemVariant.isAvailableForSale()) {
                            quantityAvailable = CommonFunctions.toCapitalize(BelritoApplication.instance.getResources().getString(ProductStringRes.product_detail_in_stock));
                        } else {
                            quantityAvailable = CommonFunctions.toCapitalize(BelritoApplication.instance.getResources().getString(ProductStringRes.product_list_text_sold_out) + "!");
                        }
                    } else if (showLowStock) {
                        quantityAvailable = CommonFunctions.toCapitalize(BelritoApplication.instance.getResources().getString(ProductStringRes.product_detail_low_stock));
                    }
                } else {
                    quantityAvailable = CommonFunctions.toCapitalize(BelritoApplication.instance.getResources().getString(ProductStringRes.product_detail_in_stock));
                }
                variantQuantityTv.setText(quantityAvailable);
            }
        }
        // The color and icon are chosen by comparing the displayed text with the capitalized
        // in-stock string: an exact match gets the in-stock color and shape, and anything else
        // gets pink with the warning icon.
        if(variantQuantityTv.getText().equals(CommonFunctions.toCapitalize(BelritoApplication.instance.getResources().getString(ProductStringRes.product_detail_in_stock)))){
            variantQuantityTv.setTextColor(getResources().getColor(ColorRes.in_stock_color));
            variantQuantityIv.setImageResource(DrawableRes.shape);
        } else {
            variantQuantityTv.setTextColor(getResources().getColor(ColorRes.base_dark_pink));
            variantQuantityIv.setImageResource(DrawableRes.stock_warning);
        }
    }

    /**
     * A null vendor name hides the vendor view and leaves its old text in place; any non-null
     * value, even an empty one, is set and shown.
     */
    public final void setVendorText(String vendorName){
        if(vendorName!=null){
            this.vendor.setText(vendorName);
        }

        this.vendor.setVisibility(vendorName!=null? View.VISIBLE:View.GONE);
    }
    @Override
    public void onResume() {
        super.onResume();

        // The WebView is resumed only if it still exists; onDestroy nulls it.
        if (this.webView != null) {
            this.webView.onResume();
        }

        DataStore.getInstance();
        Product product = this.mProduct;
        if (product != null) {
            // The screen name is the product-detail screen constant, a slash and the product
            // title. The shared tracking data then gets the title before updateTrackingData.
            Tracker.getInstance().trackScreen(this, Tracker.Screen.PRODUCT_DETAIL.toString() + "/" + product.getTitle());
            Tracker tracker = Tracker.getInstance();
            String title = product.getTitle();
            TrackingData trackingData = tracker.trackingData;
            trackingData.setTitle(title);
            tracker.updateTrackingData(trackingData);

            Tracker facebookTracker = Tracker.getInstance();
            // The content id is the numeric product id, decoded as in onCreate, and stays "0" if
            // the UTF-8 conversion fails.
            byte[] decodedString = Base64.decode(product.getId(), Base64.DEFAULT);

            long id = 0;
            try {
                id = Long.parseLong(new String(decodedString, "UTF-8").replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String contentId = String.valueOf(id);
            String productName = product.getTitle();
            String currency = product.getCurrencyCode();
            Double priceAmount = product.getPriceAmount();
            // The content-view event is logged only when the tracker's facebookEnabled flag is
            // set. It carries id, currency and name, and a null price is sent as 0.0.
            if (facebookTracker.facebookEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("fb_content_id", contentId);
                bundle.putString("fb_currency", currency);
                bundle.putString("Product Name", productName);
                Double value = priceAmount == null ? Double.valueOf(0.0) : priceAmount;
                k_2 facebookLogger = facebookTracker.facebookLogger;
                double doubleValue = value;
                facebookLogger.a_4.f("fb_mobile_content_view", doubleValue, bundle);
            }
            // The "Product Viewed" event is built with product and customer properties only when
            // event tracking is active.
            if (Features.isEventTrackingActive()) {
                JSONObject event;
                try {
                    event = f.q.d.a.a.C("Product Viewed");
                    event.put("properties", f.q.d.a.a.a0(new ProductViewedProperties(product)));
                    event.put("customer_properties", f.q.d.a.a.a0(new CustomerProperties()));
                } catch (Exception e) {
                    event = null;
                }
                f.q.d.a.a.c0(f.q.d.a.a.r(event));
            }
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before the superclass call, mirroring onResume, which resumes it
        // after super.onResume.
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroying and then nulling the WebView makes the null checks in onResume and onPause
        // skip it. The favorite view reference is dropped before super.onDestroy.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }

        if (this.favoriteTv != null) {
            this.favoriteTv = null;
        }
        super.onDestroy();
    }

}
