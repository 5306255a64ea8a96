/*
 * A reusable row view with optional top and bottom dividers, a left icon and title, a content
 * text, an inline edit field, a right text and a right arrow image, all inflated from one layout
 * into this LinearLayout. The constructors inflate nothing, so one of the init overloads must run
 * before any setter, because init() fills the child fields that every setter dereferences. Every
 * init variant and setter returns this, so a row is configured as one chain. The two click setters
 * store the given tag on the clicked child view before handing that child to the listener.
 */
package com.qualaren.ycl.clue.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltalor.reventon.util.ResUtils;
import com.qualaren.ycl.clue.R;

public class OneLineView extends LinearLayout {

    private LinearLayout groupRoot;
    private View lineTop;
    private View lineBottom;
    private ImageView imgLeft;
    private TextView txtLeft;
    private TextView txtContent;
    private EditText txtInput;
    private TextView txtRight;
    private ImageView imgRight;

    /**
     * Both constructors only build the empty LinearLayout; the child views exist only after init()
     * has been called.
     */
    public OneLineView(Context context) {
        super(context);
    }

    public OneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view, then
     * caches each child. Calling it again adds another inflated copy as a child.
     */
    public OneLineView init() {
        LayoutInflater.from(getContext()).inflate(R.layout.clue_view_one_line, this, true);
        groupRoot = findViewById(R.id.group_root);
        lineTop = findViewById(R.id.view_line_top);
        lineBottom = findViewById(R.id.view_line_bottom);
        imgLeft = findViewById(R.id.img_left);
        txtLeft = findViewById(R.id.txt_left);
        txtContent = findViewById(R.id.txt_content);
        txtInput = findViewById(R.id.txt_input);
        txtRight = findViewById(R.id.txt_right);
        imgRight = findViewById(R.id.iv_right_icon);
        return this;
    }

    /**
     * The string becomes the content text, not the left title. The edit field and left icon are
     * hidden and the right text is cleared; dividers and arrow keep their layout state.
     */
    public OneLineView init(String titleStr) {
        init();
        setTextContent(titleStr);
        showEdit(false);
        setRightText("");
        showLeftIcon(false);
        return this;
    }

    /**
     * Shows only the bottom divider and turns the right arrow on, with the content text set and
     * the edit field hidden.
     */
    public OneLineView init(int l, String content) {
        init();
        showDivider(false, true);
        setTextContent(content);
        showEdit(false);
        setRightText("");
        showArrow(true);
        return this;
    }

    /**
     * The hint is passed to init(String), so it is shown as the content text itself rather than as
     * a hint. The title goes to the left label, only the bottom divider is shown and the arrow is
     * hidden.
     */
    public OneLineView init(String titleStr, String hint) {
        init(hint);
        setLeftTitle(titleStr);
        setRightText("");
        showDivider(false, true);
        showArrow(false);
        return this;
    }

    /**
     * Unlike the two-argument variant, the content text is emptied and the hint is set as a real
     * hint on the content TextView, with arrow visibility taken from the flag.
     */
    public OneLineView init(String titleStr, String hint, boolean showArrow) {
        init("");
        txtContent.setHint(hint);
        setLeftTitle(titleStr);
        setRightText("");
        showDivider(false, true);
        showArrow(showArrow);
        return this;
    }

    /**
     * Builds on init(int, String), then shows the edit field with its hint and hides the arrow
     * that init turned on.
     */
    public OneLineView initItemWidthEdit(int l, String content, String editHint) {
        init(l, content);
        showEdit(true);
        setEditHint(editHint);
        showArrow(false);
        return this;
    }

    // 修改上下边距
    public OneLineView setRootPaddingTopBottom(int top, int bottom) {
        // Both arguments are dp values converted to pixels, while the horizontal padding is fixed
        // at 20dp. The two padding setters overwrite each other's pair: after
        // setRootPaddingTopBottom(5, 5) a call to setRootPaddingLeftRight(8, 8) resets top and
        // bottom to 15dp.
        groupRoot.setPadding(ResUtils.dp2px(getContext(), 20), ResUtils.dp2px(getContext(), top), ResUtils.dp2px(getContext(), 20), ResUtils.dp2px(getContext(), bottom));
        return this;
    }

    // 修改左右边距
    public OneLineView setRootPaddingLeftRight(int left, int right) {
        groupRoot.setPadding(ResUtils.dp2px(getContext(), left), ResUtils.dp2px(getContext(), 15), ResUtils.dp2px(getContext(), right), ResUtils.dp2px(getContext(), 15));
        return this;
    }

    /**
     * The arguments are boxed Booleans, so passing null for either unboxes and throws a
     * NullPointerException.
     */
    public OneLineView showDivider(Boolean topShow, Boolean bottomShow) {
        if (topShow) {
            lineTop.setVisibility(VISIBLE);
        } else {
            lineTop.setVisibility(GONE);
        }

        if (bottomShow) {
            lineBottom.setVisibility(VISIBLE);
        } else {
            lineBottom.setVisibility(GONE);
        }
        return this;
    }

    public OneLineView setDividerTopColor(int resId) {
        // resId must be a color resource; getColor resolves it to an ARGB value and throws
        // Resources.NotFoundException for an id it cannot find.
        lineTop.setBackgroundColor(getResources().getColor(resId));
        return this;
    }

    /**
     * The height is in dp; the view's existing LayoutParams are changed in place and set again so
     * the new height takes effect on the next layout.
     */
    public OneLineView setDividerTopHigiht(int height) {
        ViewGroup.LayoutParams layoutParams = lineTop.getLayoutParams();
        layoutParams.height = ResUtils.dp2px(getContext(), height);
        lineTop.setLayoutParams(layoutParams);
        return this;
    }

    public OneLineView setDividerBottomColor(int resId) {
        lineBottom.setBackgroundColor(getResources().getColor(resId));
        return this;
    }

    public OneLineView setDividerBottomHigiht(int height) {
        ViewGroup.LayoutParams layoutParams = lineBottom.getLayoutParams();
        layoutParams.height = ResUtils.dp2px(getContext(), height);
        lineBottom.setLayoutParams(layoutParams);
        return this;
    }

    public OneLineView setLeftIcon(int resId) {
        imgLeft.setImageResource(resId);
        return this;
    }

    public OneLineView setLeftTitle(String title) {
        // A null or empty title is normalised to "" before it reaches the TextView.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        txtLeft.setText(title);
        return this;
    }

    public OneLineView showLeftIcon(boolean showLeftIcon) {
        if (showLeftIcon) {
            imgLeft.setVisibility(VISIBLE);
        } else {
            imgLeft.setVisibility(GONE);
        }
        return this;
    }

    public OneLineView showLeftTitle(boolean showLeftTitle) {
        if (showLeftTitle) {
            txtLeft.setVisibility(VISIBLE);
        } else {
            txtLeft.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Width and height are dp values, converted to pixels and applied through the icon's existing
     * LayoutParams.
     */
    public OneLineView setLeftIconSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = imgLeft.getLayoutParams();
        layoutParams.width = ResUtils.dp2px(getContext(), width);
        layoutParams.height = ResUtils.dp2px(getContext(), height);
        imgLeft.setLayoutParams(layoutParams);
        return this;
    }

    public OneLineView setTextContent(String content) {
        txtContent.setText(content);
        return this;
    }

    public OneLineView setTextContentColor(int colorId) {
        txtContent.setTextColor(getResources().getColor(colorId));
        return this;
    }

    public OneLineView setTextContentSize(int size) {
        // TextView.setTextSize(float) reads the value as scaled sp units, so 14 means 14sp, not
        // pixels.
        txtContent.setTextSize(size);
        return this;
    }

    public OneLineView setRightText(String content) {
        txtRight.setText(content);

        return this;
    }

    public OneLineView setRightTextColor(int colorId) {
        txtRight.setTextColor(getResources().getColor(colorId));
        return this;
    }

    public OneLineView setRightTextSize(int size) {
        txtRight.setTextSize(size);
        return this;
    }

    public OneLineView showArrow(boolean showArrow) {
        if (showArrow) {
            imgRight.setVisibility(VISIBLE);
        } else {
            imgRight.setVisibility(GONE);
        }
        return this;
    }

    public OneLineView setImgRight(int resourceId) {
        imgRight.setImageResource(resourceId);
        return this;
    }

    public ImageView getImgRight() {
        return imgRight;
    }

    public OneLineView showEdit(boolean showEdit) {
        if (showEdit) {
            txtInput.setVisibility(VISIBLE);
        } else {
            txtInput.setVisibility(GONE);
        }
        return this;
    }

    public OneLineView setEditable(boolean editable) {
        // Only focusability changes; with false the field stays visible but cannot take focus, and
        // true lets it take focus again.
        txtInput.setFocusable(editable);
        return this;
    }

    public OneLineView setEditHint(String hint) {
        txtInput.setHint(hint);
        return this;
    }

    public OneLineView setTxtInput(String content) {
        txtInput.setText(content);
        return this;
    }

    /**
     * Reads the edit field's current text and turns it into a String with String.valueOf.
     */
    public String getEditContent(String hint) {
        return String.valueOf(txtInput.getText());
    }

    public OneLineView setEditColor(int colorId) {
        txtInput.setTextColor((getResources().getColor(colorId)));
        return this;
    }

    public OneLineView setEditSize(int size) {
        txtInput.setTextSize(size);

        return this;
    }

    /**
     * 行点击事件监听
     */
    public OneLineView setOnRootClickListener(final OnRootClickListener onRootClickListener, final int tag) {
        // The listener is called without a null check, so it must be non-null. On every click the
        // tag is written onto groupRoot, replacing any earlier tag, and the listener receives
        // groupRoot rather than this view.
        groupRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                groupRoot.setTag(tag);
                onRootClickListener.onRootClick(groupRoot);
            }
        });
        return this;
    }

    /**
     * 右箭头事件监听
     */
    public OneLineView setOnArrowClickListener(final OnArrowClickListener onArrowClickListener, final int tag) {
        // Same pattern as the row listener but on the arrow image, which only gets clicks while
        // showArrow(true) has made it visible.
        imgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                imgRight.setTag(tag);
                onArrowClickListener.onArrowClick(imgRight);
            }
        });
        return this;
    }

    /**
     * Called with the clicked root layout, whose tag holds the int passed when the listener was
     * set.
     */
    public interface OnRootClickListener {
        public void onRootClick(View view);
    }

    public interface OnArrowClickListener {
        public void onArrowClick(View view);
    }

}
