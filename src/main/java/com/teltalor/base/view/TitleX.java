/*
 * Configures and applies a reusable title bar whose views already exist in a page's layout. A
 * Builder collects settings and records the name of each field it sets. build() keys the result on
 * the root view's hashCode plus an optional tag in a static, synchronized map. Building again for
 * the same page returns the cached TitleX after copying only the recorded fields into its builder.
 * injectOrUpdate() then passes the stored builder, the view holder filled once by id lookups, and
 * a Glide RequestManager to TitleHandler on the main thread, which pushes every setting onto the
 * views; currentInjectedX() finds a cached instance and clearThis() drops it.
 */
package com.teltalor.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teltalor.base.R;
import com.teltalor.base.ViewSizeHelper;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.util.ActivityUtils;
import com.teltalor.reventon.util.ResUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用标题栏
 *
 * 功能简述：
 * 配置不同标题栏的内容、背景、文本等的显示。
 * 如左中右图标、文字、是否可点击，颜色，背景颜色，字号大小，是否隐藏等。
 *
 * 使用方法：
 * TitleX.builder().leftClick(v->{}).leftTextStr("title").build(this).injectOrUpdate();
 * 更新：将配置的数据应用到布局中已有的标题栏视图上
 *
 * 可缓存：
 * 不同的TitleX会被缓存，使用{@link Builder#cacheAdditionalTag}指定附加标签，进行更精确的缓存。
 * 若使用{@link TitleX.Builder#build(View)}创建Title,
 * 根据所在界面的布局根视图和提供的附加标签来决定是否使用TitleX的缓存。
 */
public class TitleX {
    /**
     * Reads the title height from a dimension resource on each call; nothing here caches or
     * adjusts it.
     */
    public static int getTitleHeight() {
        return ResUtils.getDimen(R.dimen.base_title_x_height);
    }

    /**
     * Cache of built instances keyed by String.valueOf(root.hashCode()) + tag; every read and
     * write synchronizes on the map itself. Entries stay until clearThis removes them, so each
     * keeps its views, builder and RequestManager reachable.
     */
    private static final Map<String, TitleX> TITLE_MAP = new HashMap<>();

    /**
     * Settings applied by injectOrUpdate; for a cached instance this stays the builder of the
     * first build(), and later builds only overwrite the fields they recorded.
     */
    private Builder builder;
    /**
     * Glide manager from the first build(); later builds that hit the cache keep this one and
     * discard theirs.
     */
    private RequestManager glideRequestManager;
    /**
     * Views looked up once in the constructor; a cached instance never queries the layout again.
     */
    private TitleViewHolder viewHolder;

    private TitleX(View wholeLayout, Builder builder, RequestManager manager) {
        super();
        this.builder = builder;
        this.glideRequestManager = manager;
        this.viewHolder = new TitleViewHolder(wholeLayout);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Applies settings synchronously when already on the main thread; from any other thread the
     * work is posted through RxJava's main-thread scheduler, so the call returns before the views
     * change. Each call re-applies the whole builder, not just recently changed fields.
     */
    public void injectOrUpdate() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TitleHandler.handle(builder, viewHolder, glideRequestManager);
        } else {
            // RxJava
            AndroidSchedulers.mainThread().createWorker().schedule(() -> TitleHandler
                    .handle(builder, viewHolder, glideRequestManager));
        }
    }

    /**
     * Text getters return the builder value, which becomes null once an icon setter for the same
     * slot has run.
     */
    public CharSequence leftTextStr() {
        return builder.leftTextStr;
    }

    public CharSequence middleTextStr() {
        return builder.middleTextStr;
    }

    public CharSequence rightTextStr() {
        return builder.rightTextStr;
    }

    /**
     * Returns null when nothing was built for this view and tag. The fragment's view must already
     * exist, since its hashCode forms the key.
     */
    public static TitleX currentInjectedX(Fragment fragment) {
        return currentInjectedX(fragment, "");
    }

    public static TitleX currentInjectedX(Fragment fragment, String additionalTag) {
        return currentInjectedX(fragment.getView(), additionalTag);
    }

    public static TitleX currentInjectedX(android.app.Fragment fragment) {
        return currentInjectedX(fragment, "");
    }

    public static TitleX currentInjectedX(android.app.Fragment fragment, String additionalTag) {
        return currentInjectedX(fragment.getView(), additionalTag);
    }

    public static TitleX currentInjectedX(Activity activity) {
        return currentInjectedX(activity, "");
    }

    /**
     * Keys on the decor view, matching build(Activity) and build(FragmentActivity), so an instance
     * built by either is found here.
     */
    public static TitleX currentInjectedX(Activity activity, String additionalTag) {
        return currentInjectedX(activity.getWindow().getDecorView(), additionalTag);
    }

    private static TitleX currentInjectedX(View wholeView, String additionalTag) {
        synchronized (TITLE_MAP) {
            // Example: a root whose hashCode is 12345 with tag "list" gives key "12345list"; the
            // empty-tag overloads give "12345". Tags must match the ones used in build() exactly.
            String key = String.valueOf(wholeView.hashCode()) + additionalTag;
            return TITLE_MAP.get(key);
        }
    }

    /**
     * Returns the view with id title_whole_layout_x found inside the root, not the root that was
     * passed to build().
     */
    public View getWholeLayout() {
        return viewHolder.wholeLayout;
    }

    /**
     * After removal, the next build() for this root and tag creates a new TitleX with a fresh view
     * holder and builder instead of merging into the old one.
     */
    public static void clearThis(Fragment fragment) {
        clearThis(fragment, "");
    }

    public static void clearThis(Fragment fragment, String additionalTag) {
        clearThis(fragment.getView(), additionalTag);
    }

    public static void clearThis(android.app.Fragment fragment) {
        clearThis(fragment, "");
    }

    public static void clearThis(android.app.Fragment fragment, String additionalTag) {
        clearThis(fragment.getView(), additionalTag);
    }

    public static void clearThis(Activity activity) {
        clearThis(activity, "");
    }

    public static void clearThis(Activity activity, String additionalTag) {
        clearThis(activity.getWindow().getDecorView(), additionalTag);
    }

    public static void clearThis(View wholeView) {
        clearThis(wholeView, "");
    }

    public static void clearThis(View wholeView, String additionalTag) {
        synchronized (TITLE_MAP) {
            // Same key formula as build() and currentInjectedX(); a missing key is a no-op.
            String key = String.valueOf(wholeView.hashCode()) + additionalTag;
            if (TITLE_MAP.containsKey(key)) {
                TITLE_MAP.remove(key);
            }
        }
    }

    // ----------------------------------------------------------------------
    // 内部类 TitleViewHolder
    // ----------------------------------------------------------------------
    private static class TitleViewHolder {
        /**
         * Resource used as the left icon by showLeftBackIcon(true).
         */
        static final int LEFT_BACK_ICON_RES = R.drawable.base_arrow_left_gray_54;

        // status bar place holder
        View statusBarPlaceholder;
        // whole layout
        View wholeLayout;
        // wholeLayout exclude the status bar
        View titleExcludeStatusbarLayout;

        // first and second left
        View leftFirstLayout;
        View leftSecondLayout;
        // middle
        View middleLayout;
        // first and second right
        View rightFirstLayout;
        View rightSecondLayout;

        // left text
        TextView leftTV;

        // left back/navigation bar icon resID, left second icon
        ImageView leftIV;
        ImageView leftSecondIV;

        // left progress bar
        ProgressBar leftProgressBar;

        // middle text
        TextView middleTV;

        // middle icon
        ImageView middleIV;

        // right text
        TextView rightTV;

        // right menu
        ImageView rightIV;
        ImageView rightSecondIV;

        /**
         * Every id below must exist under wholeView: findViewById returns null for a missing id,
         * and TitleHandler calls methods on each view without null checks.
         */
        TitleViewHolder(View wholeView) {
            super();

            statusBarPlaceholder = wholeView.findViewById(R.id.status_place_holder);
            // On KitKat and later the placeholder height is set to the status bar height that
            // ResUtils reports for the view's activity; on older versions the layout's own height
            // stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewSizeHelper.get().setHeight(statusBarPlaceholder, ResUtils
                        .getStatusBarHeight(ActivityUtils.getActivity(wholeView)));
            }

            this.wholeLayout = wholeView.findViewById(R.id.title_whole_layout_x);
            this.titleExcludeStatusbarLayout = wholeView.findViewById(R.id.title_layout_exclude_statusbar_x);

            this.leftFirstLayout = wholeView.findViewById(R.id.title_left_first_layout_x);
            this.leftSecondLayout = wholeView.findViewById(R.id.title_left_second_layout_x);
            this.middleLayout = wholeView.findViewById(R.id.title_middle_layout_x);
            this.rightFirstLayout = wholeView.findViewById(R.id.title_right_layout_x);
            this.rightSecondLayout = wholeView.findViewById(R.id.title_right_second_layout_x);

            this.leftTV = wholeView.findViewById(R.id.title_left_tv_x);

            this.leftIV = wholeView.findViewById(R.id.title_left_iv_x);
            this.leftSecondIV = wholeView.findViewById(R.id.title_left_second_iv_x);

            this.leftProgressBar = wholeView.findViewById(R.id.title_left_pb_x);

            this.middleTV = wholeView.findViewById(R.id.title_middle_tv_x);


            middleIV = wholeView.findViewById(R.id.title_middle_iv_x);

            this.rightTV = wholeView.findViewById(R.id.title_right_tv_x);

            this.rightIV = wholeView.findViewById(R.id.title_right_iv_x);
            this.rightSecondIV = wholeView.findViewById(R.id.title_right_second_iv_x);
        }
    }

    // ----------------------------------------------------------------------
    // 内部类 TitleHandler
    // ----------------------------------------------------------------------
    private static class TitleHandler {
        /**
         * Pushes every builder field onto the views in one pass regardless of dirty state, so
         * defaults such as false hide flags make slots visible again on each call. It touches
         * views directly, which is why injectOrUpdate routes it to the main thread.
         */
        static void handle(Builder builder, TitleViewHolder holder, RequestManager manager) {
            // visibility
            setVisibility(holder.wholeLayout, !builder.isHideWholeLayout);
            // Hidden slots use GONE, so they take no space in the layout.
            setVisibility(holder.leftFirstLayout, !builder.isHideLeftFirst);
            setVisibility(holder.leftSecondLayout, !builder.isHideLeftSecond);
            setVisibility(holder.middleLayout, !builder.isHideMiddle);
            setVisibility(holder.rightFirstLayout, !builder.isHideRightFirst);
            setVisibility(holder.rightSecondLayout, !builder.isHideRightSecond);
            // disabled
            holder.leftFirstLayout.setEnabled(!builder.isDisableLeftFirst);
            holder.leftSecondLayout.setEnabled(!builder.isDisableLeftSecond);
            holder.middleLayout.setEnabled(!builder.isDisableMiddle);
            holder.rightFirstLayout.setEnabled(!builder.isDisableRightFirst);
            holder.rightSecondLayout.setEnabled(!builder.isDisableRightSecond);
            // icons
            loadImageResIDOrUrl(holder.leftIV, builder.leftIconResID, builder.leftIconUrl, manager);
            loadImageResIDOrUrl(holder.leftSecondIV, builder.leftSecondIconResID, builder.leftSecondIconUrl, manager);
            loadImageResIDOrUrl(holder.middleIV, builder.middleIconResID, builder.middleIconUrl, manager);
            loadImageResIDOrUrl(holder.rightIV, builder.rightIconResID, builder.rightIconUrl, manager);
            loadImageResIDOrUrl(holder.rightSecondIV, builder.rightSecondIconResID, builder.rightSecondIconUrl,
                    manager);
            // text
            loadTextStr(holder.leftTV, builder.leftTextStr, builder.leftTextLeftCompoundDrawableResID,
                    builder.leftTextLeftCompoundDrawableUrl, manager);
            loadTextStr(holder.middleTV, builder.middleTextStr,
                    builder.middleTextLeftCompoundDrawableResID, builder.middleTextLeftCompoundDrawableUrl, manager);
            loadTextStr(holder.rightTV, builder.rightTextStr,
                    builder.rightTextLeftCompoundDrawableResID, builder.rightTextLeftCompoundDrawableUrl, manager);
            // 字号
            loadTextSpSize(holder.leftTV, builder.leftTextSpSize);
            loadTextSpSize(holder.middleTV, builder.middleTextSpSize);
            loadTextSpSize(holder.rightTV, builder.rightTextSpSize);
            // 字体颜色
            loadTextColor(holder.leftTV, builder.leftTextColor);
            loadTextColor(holder.middleTV, builder.middleTextColor);
            loadTextColor(holder.rightTV, builder.rightTextColor);
            // click listener
            loadClickListener(holder.leftFirstLayout, builder.leftFirstClick);
            loadClickListener(holder.leftSecondLayout, builder.leftSecondClick);
            loadClickListener(holder.middleLayout, builder.middleClick);
            loadClickListener(holder.rightFirstLayout, builder.rightFirstClick);
            loadClickListener(holder.rightSecondLayout, builder.rightSecondClick);

            // 左侧 progress bar
            holder.leftProgressBar.setVisibility(builder.showLeftProgressBar ? View.VISIBLE : View.GONE);

            // The background goes on the row below the status bar; the placeholder is colored
            // separately in handleStatusBar.
            loadBackgroundColor(holder.titleExcludeStatusbarLayout, builder.backgroundColor);

            // status bar
            handleStatusBar(builder, holder);
        }

        private static void setVisibility(View view, boolean isVisible) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        /**
         * showOnlyStatusBar hides the title row but keeps the placeholder; excludeStatusBar hides
         * the placeholder but keeps the row. Setting both hides both while wholeLayout itself may
         * remain visible.
         */
        private static void handleStatusBar(Builder builder, TitleViewHolder holder) {
            if (builder.showOnlyStatusBar) {
                setVisibility(holder.titleExcludeStatusbarLayout, false);
            } else {
                setVisibility(holder.titleExcludeStatusbarLayout, true);
            }
            if (builder.excludeStatusBar) {
                setVisibility(holder.statusBarPlaceholder, false);
            } else {
                setVisibility(holder.statusBarPlaceholder, true);
            }
            // statusBarColor starts at the default color, so the placeholder is recolored on every
            // call unless statusBarColor(INT_RESOURCE_NONE) was called, which that setter accepts.
            if (builder.statusBarColor != Builder.INT_RESOURCE_NONE) {
                holder.statusBarPlaceholder.setBackgroundColor(builder.statusBarColor);
            }
        }

        private static void loadTextSpSize(TextView tv, int spSize) {
            if (spSize != Builder.INT_RESOURCE_NONE) {
                // Sp units, so the size follows the system font scale.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
            }
        }

        /**
         * A resource ID wins over a URL when both are present, although the Builder setters clear
         * one whenever they set the other.
         */
        private static void loadImageResIDOrUrl(ImageView imageView, int resID, String url, RequestManager manager) {
            boolean hasResID = resID != Builder.INT_RESOURCE_NONE;
            boolean hasUrl = !TextUtils.isEmpty(url);
            if (!hasResID && !hasUrl) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                if (hasResID) {
                    imageView.setImageResource(resID);
                } else {
                    // Clearing first keeps an earlier resource image from showing while Glide
                    // loads the URL.
                    imageView.setImageResource(0);
                    manager.load(url).into(imageView);
                }
            }
        }

        private static void loadClickListener(View view, View.OnClickListener listener) {
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }

        private static void loadTextColor(TextView tv, int textColor) {
            if (textColor != Builder.INT_RESOURCE_NONE) {
                tv.setTextColor(textColor);
            }
        }

        private static void loadBackgroundColor(View view, int backgroundColor) {
            if (backgroundColor != Builder.INT_RESOURCE_NONE) {
                view.setBackgroundColor(backgroundColor);
            }
        }

        /**
         * Empty or null text hides the TextView. A compound drawable is only considered when there
         * is text to show; a resource one wins over one loaded from a URL.
         */
        private static void loadTextStr(TextView tv, CharSequence title, int resID, String url,
                                        RequestManager manager) {
            if (!TextUtils.isEmpty(title)) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(title);
                // The resource drawable is fetched synchronously through the Engine context and
                // sized before use, because setCompoundDrawables draws with the bounds already set
                // on the drawable.
                if (resID != Builder.INT_RESOURCE_NONE) {
                    tv.setCompoundDrawablePadding(Builder.COMPOUND_PADDING);
                    tv.setCompoundDrawables(justifyCompoundDrawableAspectRatio(
                            Engine.getInstance().getContext().getResources()
                                    .getDrawable(resID)), null, null, null);
                } else if (!TextUtils.isEmpty(url)) {
                    tv.setCompoundDrawablePadding(Builder.COMPOUND_PADDING);
                    // The Glide target attaches the drawable only when loading finishes, so until
                    // then the previous compound drawable stays; when the request is cleared the
                    // drawable is removed.
                    manager.load(url).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            tv.setCompoundDrawables(justifyCompoundDrawableAspectRatio(resource), null, null, null);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            tv.setCompoundDrawables(null, null, null, null);
                        }
                    });
                } else {
                    // With no icon, padding and drawables are reset so an icon from an earlier
                    // call does not linger after the builder changes.
                    tv.setCompoundDrawablePadding(0);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        }

        /**
         * Scales the longer side to COMPOUND_MAX_SIZE and the other side proportionally, then sets
         * bounds on the same drawable instance and returns it. Example with COMPOUND_MAX_SIZE 51:
         * intrinsic 40 by 20 gives 51 by (51/40)*20 = 25.5, truncated to 25; a square image takes
         * the first branch and becomes 51 by 51.
         */
        private static Drawable justifyCompoundDrawableAspectRatio(Drawable drawable) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            // scale the longer side to COMPOUND_MAX_SIZE, keeping the aspect ratio
            int showWidth;
            int showHeight;
            if (width >= height) {
                showWidth = Builder.COMPOUND_MAX_SIZE;
                // If both intrinsic sizes are 0, the float division yields Infinity and Infinity
                // times 0 is NaN, which casts to 0, so the bounds come out 0 by 0.
                showHeight = (int) (((float) showWidth / width) * height);
            } else {
                showHeight = Builder.COMPOUND_MAX_SIZE;
                showWidth = (int) (((float) showHeight / height) * width);
            }
            drawable.setBounds(0, 0, showWidth, showHeight);
            return drawable;
        }

    }

    /**
     * TitleX的构造器Builder
     */
    public final static class Builder {
        // final val
        public static final int INT_RESOURCE_NONE = Integer.MAX_VALUE;
        /**
         * Pixel sizes read by ResUtils once, when Builder is initialized, and shared by all
         * builders.
         */
        static final int COMPOUND_PADDING = ResUtils.getDimen(R.dimen.reventon_5dp);
        static final int COMPOUND_MAX_SIZE = ResUtils.getDimen(R.dimen.reventon_17dp);

        /**
         * Names of fields set on this builder; updateWith consults the incoming builder's list.
         * The list only grows, and a repeated setter adds a duplicate name, which contains()
         * handles the same.
         */
        private final List<String> dirtyFields = new ArrayList<>();

        /**
         * Hide and disable flags default to false, so every slot starts visible and enabled.
         */
        boolean isHideWholeLayout,
                isHideLeftFirst, isHideLeftSecond,
                isHideMiddle,
                isHideRightFirst,
                isHideRightSecond,
                isDisableLeftFirst,
                isDisableLeftSecond,
                isDisableMiddle,
                isDisableRightFirst,
                isDisableRightSecond;

        /**
         * Text and URL fields default to null, meaning not set.
         */
        CharSequence leftTextStr, middleTextStr, rightTextStr;
        String leftIconUrl;
        String leftSecondIconUrl;
        String middleIconUrl;
        String rightIconUrl;
        String rightSecondIconUrl;
        String leftTextLeftCompoundDrawableUrl;
        String middleTextLeftCompoundDrawableUrl;
        String rightTextLeftCompoundDrawableUrl;

        boolean showOnlyStatusBar, excludeStatusBar, showLeftProgressBar;
        /**
         * Integer.MAX_VALUE marks "not set" for sizes, colors and resource IDs; setters that check
         * for it ignore that value, so it can never be applied as a real color, size or ID.
         */
        int leftTextSpSize = INT_RESOURCE_NONE, middleTextSpSize = INT_RESOURCE_NONE,
                rightTextSpSize = INT_RESOURCE_NONE,
                leftTextColor = INT_RESOURCE_NONE, middleTextColor = INT_RESOURCE_NONE,
                rightTextColor = INT_RESOURCE_NONE,
                leftIconResID = INT_RESOURCE_NONE, leftSecondIconResID = INT_RESOURCE_NONE,
                middleIconResID = INT_RESOURCE_NONE,
                rightIconResID = INT_RESOURCE_NONE, rightSecondIconResID = INT_RESOURCE_NONE,
                leftTextLeftCompoundDrawableResID = INT_RESOURCE_NONE,
                middleTextLeftCompoundDrawableResID = INT_RESOURCE_NONE,
                rightTextLeftCompoundDrawableResID = INT_RESOURCE_NONE;

        View.OnClickListener
                leftFirstClick,
                leftSecondClick,
                middleClick,
                rightFirstClick,
                rightSecondClick;
        /**
         * Instance field, so updateWith's reflection also sees it; it is never recorded as dirty
         * and so never copied.
         */
        final int DEFAULT_THEME_COLOR = Color.parseColor("#009ef9");
        /**
         * Both colors start at the default, so handle paints the title background on every call
         * and the placeholder unless its color was set to INT_RESOURCE_NONE.
         */
        int statusBarColor = DEFAULT_THEME_COLOR, backgroundColor = DEFAULT_THEME_COLOR;
        // 附加缓存标识
        String cacheAdditionalTag = "";

        /**
         * The tag only affects the cache key in build() and is not recorded as dirty, so it is
         * never copied into a cached builder.
         */
        public Builder cacheAdditionalTag(String tag) {
            this.cacheAdditionalTag = tag;
            return this;
        }

        /**
         * Each setter records its field name so that a later build() hitting the cache copies the
         * value; a setter that returns early records nothing.
         */
        public Builder showOnlyStatusBar(boolean show) {
            this.showOnlyStatusBar = show;
            return addDirty("showOnlyStatusBar");
        }

        public Builder excludeStatusBar(boolean exclude) {
            this.excludeStatusBar = exclude;
            return addDirty("excludeStatusBar");
        }

        /**
         * No sentinel check here, unlike backgroundColor, so INT_RESOURCE_NONE is stored and later
         * leaves the placeholder's color alone.
         */
        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return addDirty("statusBarColor");
        }

        /**
         * Names without "Second" address the first slot on that side.
         */
        public Builder disableLeft(boolean disable) {
            this.isDisableLeftFirst = disable;
            return addDirty("isDisableLeftFirst");
        }

        public Builder disableLeftSecond(boolean disable) {
            this.isDisableLeftSecond = disable;
            return addDirty("isDisableLeftSecond");
        }

        public Builder disableMiddle(boolean disable) {
            this.isDisableMiddle = disable;
            return addDirty("isDisableMiddle");
        }

        public Builder disableRight(boolean disable) {
            this.isDisableRightFirst = disable;
            return addDirty("isDisableRightFirst");
        }

        public Builder disableRightSecond(boolean disable) {
            this.isDisableRightSecond = disable;
            return addDirty("isDisableRightSecond");
        }

        /**
         * Passing null still records the field, so a cached builder's listener is overwritten with
         * null, yet handle then keeps the view's old listener because loadClickListener skips
         * null.
         */
        public Builder leftClick(View.OnClickListener listener) {
            this.leftFirstClick = listener;
            return addDirty("leftFirstClick");
        }

        public Builder leftSecondClick(View.OnClickListener listener) {
            this.leftSecondClick = listener;
            return addDirty("leftSecondClick");
        }

        public Builder middleClick(View.OnClickListener listener) {
            this.middleClick = listener;
            return addDirty("middleClick");
        }

        public Builder rightClick(View.OnClickListener listener) {
            this.rightFirstClick = listener;
            return addDirty("rightFirstClick");
        }

        public Builder rightSecondClick(View.OnClickListener listener) {
            this.rightSecondClick = listener;
            return addDirty("rightSecondClick");
        }

        /**
         * Colors are ARGB ints; only Integer.MAX_VALUE is rejected.
         */
        public Builder leftTextColor(int textColor) {
            if (checkValueInvalid(textColor)) {
                return this;
            }
            this.leftTextColor = textColor;
            return addDirty("leftTextColor");
        }

        public Builder middleTextColor(int textColor) {
            if (checkValueInvalid(textColor)) {
                return this;
            }
            this.middleTextColor = textColor;
            return addDirty("middleTextColor");
        }

        public Builder rightTextColor(int textColor) {
            if (checkValueInvalid(textColor)) {
                return this;
            }
            this.rightTextColor = textColor;
            return addDirty("rightTextColor");
        }

        /**
         * Sizes are in sp, applied by loadTextSpSize.
         */
        public Builder leftTextSpSize(int sp) {
            if (checkValueInvalid(sp)) {
                return this;
            }
            this.leftTextSpSize = sp;
            return addDirty("leftTextSpSize");
        }

        public Builder middleTextSpSize(int sp) {
            if (checkValueInvalid(sp)) {
                return this;
            }
            this.middleTextSpSize = sp;
            return addDirty("middleTextSpSize");
        }

        public Builder rightTextSpSize(int sp) {
            if (checkValueInvalid(sp)) {
                return this;
            }
            this.rightTextSpSize = sp;
            return addDirty("rightTextSpSize");
        }

        /**
         * The first left, middle and right slots show either an icon or text, so setting an icon
         * clears that slot's text and URL and marks them dirty, making a cached builder drop them
         * too. Example: leftTextStr("Back").leftIconResID(id) leaves text null, so handle hides
         * the text view and shows the icon; the reverse order keeps the text and hides the icon.
         */
        public Builder leftIconResID(int resID) {
            if (checkValueInvalid(resID)) {
                return this;
            }
            this.leftIconResID = resID;
            this.leftTextStr = null;
            this.leftIconUrl = null;
            return addDirty("leftIconResID", "leftTextStr", "leftIconUrl");
        }

        /**
         * Second slots have no text, so only the competing URL is cleared.
         */
        public Builder leftSecondIconResID(int resID) {
            if (checkValueInvalid(resID)) {
                return this;
            }
            this.leftSecondIconResID = resID;
            this.leftSecondIconUrl = null;
            return addDirty("leftSecondIconResID", "leftSecondIconUrl");
        }

        public Builder middleIconResID(int resID) {
            if (checkValueInvalid(resID)) {
                return this;
            }
            this.middleIconResID = resID;
            this.middleTextStr = null;
            this.middleIconUrl = null;
            return addDirty("middleIconResID", "middleTextStr", "middleIconUrl");
        }

        public Builder rightIconResID(int resID) {
            if (checkValueInvalid(resID)) {
                return this;
            }
            this.rightIconResID = resID;
            this.rightTextStr = null;
            this.rightIconUrl = null;
            return addDirty("rightIconResID", "rightTextStr", "rightIconUrl");
        }

        public Builder rightSecondIconResID(int resID) {
            if (checkValueInvalid(resID)) {
                return this;
            }
            this.rightSecondIconResID = resID;
            this.rightSecondIconUrl = null;
            return addDirty("rightSecondIconResID", "rightSecondIconUrl");
        }

        /**
         * Null or empty URLs are ignored, leaving earlier settings intact.
         */
        public Builder leftIconUrl(String url) {
            if (checkValueInvalid(url)) {
                return this;
            }
            this.leftIconUrl = url;
            this.leftTextStr = null;
            this.leftIconResID = INT_RESOURCE_NONE;
            return addDirty("leftIconUrl", "leftTextStr", "leftIconResID");
        }

        public Builder leftSecondIconUrl(String url) {
            if (checkValueInvalid(url)) {
                return this;
            }
            this.leftSecondIconUrl = url;
            this.leftSecondIconResID = INT_RESOURCE_NONE;
            return addDirty("leftSecondIconUrl", "leftSecondIconResID");
        }

        public Builder rightIconUrl(String url) {
            if (checkValueInvalid(url)) {
                return this;
            }
            this.rightIconUrl = url;
            this.rightTextStr = null;
            this.rightIconResID = INT_RESOURCE_NONE;
            return addDirty("rightIconUrl", "rightTextStr", "rightIconResID");
        }

        public Builder rightSecondIconUrl(String url) {
            if (checkValueInvalid(url)) {
                return this;
            }
            this.rightSecondIconUrl = url;
            this.rightSecondIconResID = INT_RESOURCE_NONE;
            // Records the same two names as leftSecondIconUrl in the other order; only membership
            // is checked, so order has no effect.
            return addDirty("rightSecondIconResID", "rightSecondIconUrl");
        }

        public Builder middleIconUrl(String url) {
            if (checkValueInvalid(url)) {
                return this;
            }
            this.middleIconUrl = url;
            this.middleTextStr = null;
            this.middleIconResID = INT_RESOURCE_NONE;
            return addDirty("middleIconUrl", "middleTextStr", "middleIconResID");
        }

        public Builder showDefaultLeftBack(boolean show) {
            return showLeftBackIcon(show);
        }

        /**
         * false does nothing: it neither clears nor hides an existing left icon; hideLeft hides
         * the whole slot.
         */
        public Builder showLeftBackIcon(boolean show) {
            return show ? leftIconResID(TitleViewHolder.LEFT_BACK_ICON_RES) : this;
        }

        public Builder showLeftProgressBar(boolean show) {
            this.showLeftProgressBar = show;
            return addDirty("showLeftProgressBar");
        }

        public Builder leftTextStr(CharSequence text) {
            // Passes INT_RESOURCE_NONE, meaning no compound drawable.
            return leftTextStr(text, INT_RESOURCE_NONE);
        }

        /**
         * Null or empty text is ignored, so text cannot be cleared through this setter; an icon
         * setter or hideLeft is needed instead. compoundIconRes is stored as given.
         */
        public Builder leftTextStr(CharSequence text, int compoundIconRes) {
            if (checkValueInvalid(text)) {
                return this;
            }
            this.leftTextStr = text;
            this.leftTextLeftCompoundDrawableResID = compoundIconRes;
            this.leftTextLeftCompoundDrawableUrl = null;
            this.leftIconResID = INT_RESOURCE_NONE;
            this.leftIconUrl = null;
            return addDirty("leftTextStr", "leftTextLeftCompoundDrawableResID",
                    "leftTextLeftCompoundDrawableUrl", "leftIconResID",
                    "leftIconUrl");
        }

        /**
         * The URL may be null or empty, in which case loadTextStr shows plain text with no
         * drawable.
         */
        public Builder leftTextStr(CharSequence text, String compoundIconUrl) {
            if (checkValueInvalid(text)) {
                return this;
            }
            this.leftTextStr = text;
            this.leftTextLeftCompoundDrawableUrl = compoundIconUrl;
            this.leftIconResID = INT_RESOURCE_NONE;
            this.leftTextLeftCompoundDrawableResID = INT_RESOURCE_NONE;
            this.leftIconUrl = null;
            return addDirty("leftTextStr", "leftTextLeftCompoundDrawableResID",
                    "leftTextLeftCompoundDrawableUrl", "leftIconResID",
                    "leftIconUrl");
        }

        public Builder middleTextStr(CharSequence text) {
            return middleTextStr(text, INT_RESOURCE_NONE);
        }

        public Builder middleTextStr(CharSequence text, int compoundIconRes) {
            if (checkValueInvalid(text)) {
                return this;
            }
            this.middleTextStr = text;
            this.middleTextLeftCompoundDrawableResID = compoundIconRes;
            this.middleTextLeftCompoundDrawableUrl = null;
            this.middleIconResID = INT_RESOURCE_NONE;
            this.middleIconUrl = null;
            return addDirty("middleTextStr", "middleTextLeftCompoundDrawableResID",
                    "middleTextLeftCompoundDrawableUrl", "middleIconResID",
                    "middleIconUrl");
        }

        public Builder middleTextStr(CharSequence text, String compoundIconUrl) {
            if (checkValueInvalid(text)) {
                return this;
            }
            this.middleTextStr = text;
            this.middleTextLeftCompoundDrawableUrl = compoundIconUrl;
            this.middleTextLeftCompoundDrawableResID = INT_RESOURCE_NONE;
            this.middleIconResID = INT_RESOURCE_NONE;
            this.middleIconUrl = null;
            return addDirty("middleTextStr", "middleTextLeftCompoundDrawableResID",
                    "middleTextLeftCompoundDrawableUrl", "middleIconResID",
                    "middleIconUrl");
        }

        public Builder rightTextStr(CharSequence text) {
            return rightTextStr(text, INT_RESOURCE_NONE);
        }

        public Builder rightTextStr(CharSequence text, int compoundIconRes) {
            if (checkValueInvalid(text)) {
                return this;
            }
            this.rightTextStr = text;
            this.rightTextLeftCompoundDrawableResID = compoundIconRes;
            this.rightTextLeftCompoundDrawableUrl = null;
            this.rightIconResID = INT_RESOURCE_NONE;
            this.rightIconUrl = null;
            return addDirty("rightTextStr", "rightTextLeftCompoundDrawableResID",
                    "rightTextLeftCompoundDrawableUrl", "rightIconResID",
                    "rightIconUrl");
        }

        public Builder rightTextStr(CharSequence text, String compoundIconUrl) {
            if (checkValueInvalid(text)) {
                return this;
            }
            this.rightTextStr = text;
            this.rightTextLeftCompoundDrawableUrl = compoundIconUrl;
            this.rightTextLeftCompoundDrawableResID = INT_RESOURCE_NONE;
            this.rightIconResID = INT_RESOURCE_NONE;
            this.rightIconUrl = null;
            return addDirty("rightTextStr", "rightTextLeftCompoundDrawableResID",
                    "rightTextLeftCompoundDrawableUrl", "rightIconResID",
                    "rightIconUrl");
        }

        /**
         * Hiding a slot does not clear its icon or text, so un-hiding shows them again.
         */
        public Builder hideLeft(boolean hide) {
            this.isHideLeftFirst = hide;
            return addDirty("isHideLeftFirst");
        }

        public Builder hideLeftSecond(boolean hide) {
            this.isHideLeftSecond = hide;
            return addDirty("isHideLeftSecond");
        }

        public Builder hideMiddle(boolean hide) {
            this.isHideMiddle = hide;
            return addDirty("isHideMiddle");
        }

        public Builder hideRight(boolean hide) {
            this.isHideRightFirst = hide;
            return addDirty("isHideRightFirst");
        }

        public Builder hideRightSecond(boolean hide) {
            this.isHideRightSecond = hide;
            return addDirty("isHideRightSecond");
        }

        /**
         * Applies to title_whole_layout_x only; the rest of handle still runs on its hidden
         * children.
         */
        public Builder hideWholeLayout(boolean hide) {
            this.isHideWholeLayout = hide;
            return addDirty("isHideWholeLayout");
        }

        /**
         * Unlike statusBarColor, INT_RESOURCE_NONE is rejected here, so the title background is
         * always painted.
         */
        public Builder backgroundColor(int color) {
            if (checkValueInvalid(color)) {
                return this;
            }
            this.backgroundColor = color;
            return addDirty("backgroundColor");
        }

        /**
         * The int form tests for the Integer.MAX_VALUE sentinel; the text form treats null and
         * empty as invalid and also serves String URLs.
         */
        private boolean checkValueInvalid(int value) {
            return value == INT_RESOURCE_NONE;
        }

        private boolean checkValueInvalid(CharSequence text) {
            return TextUtils.isEmpty(text);
        }

        public Builder() {
            super();
        }

        // records field names so that updateWith() copies only the values set on this builder
        Builder addDirty(String... fieldNames) {
            // Names must match declared field names exactly; a renamed field whose string is not
            // updated is silently skipped by updateWith.
            Collections.addAll(dirtyFields, fieldNames);
            return this;
        }

        /**
         * Copies, by reflection over Builder's declared fields, every field whose name the
         * incoming builder recorded; all others keep this builder's values. Example: a cached
         * builder with middle text "Home" and a custom color, updated from one that only called
         * middleTextStr("Cart"), ends with "Cart", the custom color, and the middle icon and
         * compound fields reset as that setter recorded.
         */
        void updateWith(Builder builder) {
            for (Field field : this.getClass().getDeclaredFields()) {
                // Lets the loop read and write private and package-private fields alike; a field
                // that still cannot be accessed is left unchanged.
                field.setAccessible(true);
                try {
                    if (builder.isFieldDirty(field)) {
                        field.set(this, field.get(builder));
                    }
                } catch (IllegalAccessException e) {
                }
            }
        }

        boolean isFieldDirty(Field field) {
            return dirtyFields.contains(field.getName());
        }

        /**
         * 从Activity解析整个activity的根布局(wholeView)
         */
        public TitleX build(Activity activity) {
            // Activity forms key on the decor view and tie Glide to the activity; fragment forms
            // key on the fragment's view, which must not be null at call time.
            return build(activity.getWindow().getDecorView(), Glide.with(activity));
        }

        public TitleX build(FragmentActivity fragmentActivity) {
            return build(fragmentActivity.getWindow().getDecorView(), Glide.with(fragmentActivity));
        }

        public TitleX build(Fragment fragment) {
            return build(fragment.getView(), Glide.with(fragment));
        }

        public TitleX build(android.app.Fragment fragment) {
            return build(fragment.getView(), Glide.with(fragment));
        }

        /**
         * Glide is tied to the view's context here.
         */
        public TitleX build(View wholeView) {
            return build(wholeView, Glide.with(wholeView.getContext()));
        }

        /**
         * On a hit, this builder's recorded fields are merged into the cached builder and the
         * cached TitleX is returned; this builder and manager are not kept. On a miss, this
         * builder becomes the instance's builder, so later setter calls on it show at the next
         * injectOrUpdate.
         */
        private TitleX build(View wholeView, RequestManager manager) {
            synchronized (TITLE_MAP) {
                String key = String.valueOf(wholeView.hashCode()) + cacheAdditionalTag;
                if (TITLE_MAP.containsKey(key)) {
                    TitleX title = TITLE_MAP.get(key);
                    title.builder.updateWith(this);
                    return title;
                } else {
                    // Creating the TitleX runs all view-holder lookups while the map lock is held.
                    TitleX titleX = new TitleX(wholeView, this, manager);
                    TITLE_MAP.put(key, titleX);
                    return titleX;
                }
            }
        }
    }
}
