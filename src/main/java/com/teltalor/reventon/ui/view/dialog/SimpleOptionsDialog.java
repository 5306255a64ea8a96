package com.teltalor.reventon.ui.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teltalor.reventon.R;
import com.teltalor.reventon.util.DeviceUtils;

import java.util.List;

/**
 * SimpleOptionsDialog<br>
 * 类似iOS的底部弹出选项框
 *
 * <p>TIPS:<br>
 * 1.（建议）style请使用NoTitle的样式，例如ReventonBottomInDialogTheme。<br>
 */
public class SimpleOptionsDialog extends DialogFragment implements DialogInterface
{
	/**dialog根布局*/
	protected ViewGroup mGroupDialog;

	/**弹框标题*/
	protected ViewGroup mGroupTitle;
	protected TextView mTxtTitle;

	/**缓冲空间*/
	protected View mViewCancelSpace;
	/**取消*/
	protected TextView mTxtCancel;
	/**取消组合*/
	protected ViewGroup mGroupCancel;

	/**选项集合*/
	protected ViewGroup mGroupOptions;

	/**滚动容器*/
	protected ViewGroup mGroupScroll;

	/**弹出框样式*/
	private int mDialogStyle;

	/**内边距*/
	private int mDialogPadding;

	/**dialog根布局背景资源*/
	private int mBackgroundResource;

	/**dialog外取消文字主题样式*/
	private int mCancelAppearance;

	/**dialog外取消文字*/
	private String mCancelText;

	/**dialog外取消文字背景*/
	private int mCancelBackgroundResource;

	/**缓冲空间背景色*/
	private int mCancelSpaceBackgroundResource;

	/**选项背景*/
	private int mOptionsBackgroundResource;

	/**选项列表*/
	private List<SimpleOptionMenu> mOptionMenus;

	/**取消监听*/
	private OnClickListener mOnCancelClickListener;

	/**选择监听*/
	private OnClickListener mOnOptionClickListener;

	/**是否可取消*/
	private boolean mCancelable;

	/**点击外部是否可取消*/
	private boolean mCanceledOnTouchOutside;

	/**DialogInterface.OnCancelListener*/
	private OnCancelListener mOnCancelListener;

	/**DialogInterface.OnDismissListener*/
	private OnDismissListener mOnDismissListener;

	/**标题内容*/
	private String mTitleText;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Builder.build() fills only fields, so a fragment the system recreates has lost its settings
		// and listeners: it closes instead of showing an empty dialog.
		if (savedInstanceState != null)
		{
			setShowsDialog(false);
			dismissAllowingStateLoss();
		}
	}

	/**
	 * As with the input dialog, every setting comes only from fields copied in by Builder.build().
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = new Dialog(requireContext(), mDialogStyle);
		dialog.setContentView(R.layout.reventon_dialog_simple_options);
		dialog.setCancelable(mCancelable);
		dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
		// The cancel and dismiss listeners are also forwarded from onCancel and onDismiss. They may
		// be null, in which case no callback is made.
		dialog.setOnCancelListener(mOnCancelListener);
		dialog.setOnDismissListener(mOnDismissListener);

		// Pins the window to the bottom at full width and content height, which gives the
		// bottom-sheet look. If there is no window, this step is skipped and the theme's layout
		// applies.
		Window window = dialog.getWindow();
		if (window != null)
		{
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.BOTTOM;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
		initViews(dialog);
		return dialog;
	}

	/**
	 * 初始化视图
	 * @param dialog dialog
	 */
	private void initViews(Dialog dialog)
	{
		mGroupDialog = dialog.findViewById(R.id.group_dialog);
		mGroupTitle = dialog.findViewById(R.id.group_title);
		mTxtTitle = dialog.findViewById(R.id.tv_title);

		// The title group is only ever made visible here. With no title text, it keeps the
		// visibility the layout defines.
		if (!TextUtils.isEmpty(mTitleText)) {
			//赋值
			mTxtTitle.setText(mTitleText);
			//显示
			mGroupTitle.setVisibility(View.VISIBLE);
		}

		mTxtCancel = dialog.findViewById(R.id.txt_cancel);
		mViewCancelSpace = dialog.findViewById(R.id.view_cancel_space);
		mGroupCancel = dialog.findViewById(R.id.group_cancel);
		mGroupOptions = dialog.findViewById(R.id.group_options);
		// Every id looked up here must exist in the layout, because each view is used without a
		// null check below.
		mGroupScroll = dialog.findViewById(R.id.group_scroll);

		//处理ScrollView高度至屏幕高度的一半（这里可根据需要和选项数目调整）
		mGroupScroll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			// Computed once, when the listener is created. For example, a screen height of 1920
			// gives a cap of 960 px, and this value does not change on rotation.
			int maxHeight = DeviceUtils.getScreenHeight() / 2;

			@Override
			public boolean onPreDraw()
			{
				// Checked on every pre-draw pass. The listener is removed only once the height has
				// been capped, so a list that never grows past the cap keeps this check running on
				// each frame.
				if (mGroupScroll.getHeight() > maxHeight)
				{
					ViewGroup.LayoutParams params = mGroupScroll.getLayoutParams();
					params.height = maxHeight;
					mGroupScroll.setLayoutParams(params);
					//高度已限制，移除监听
					mGroupScroll.getViewTreeObserver().removeOnPreDrawListener(this);
				}
				// Returning true lets the current frame draw. The new height takes effect on the
				// next layout pass.
				return true;
			}
		});

		//dialog背景
		mGroupDialog.setBackgroundResource(mBackgroundResource);
		//边距
		mGroupDialog.setPadding(mDialogPadding, mDialogPadding, mDialogPadding, mDialogPadding);
		//缓冲空间
		if (mCancelSpaceBackgroundResource > 0)
		{
			mViewCancelSpace.setBackgroundResource(mCancelSpaceBackgroundResource);
		}

		//选项背景
		if (mOptionsBackgroundResource > 0)
		{
			mGroupOptions.setBackgroundResource(mOptionsBackgroundResource);
		}

		//取消背景
		if (mCancelBackgroundResource > 0)
		{
			mTxtCancel.setBackgroundResource(mCancelBackgroundResource);
		}

		//处理取消文案
		if (TextUtils.isEmpty(mCancelText))
		{
			mGroupCancel.setVisibility(View.GONE);
		}
		else
		{
			mGroupCancel.setVisibility(View.VISIBLE);
			mTxtCancel.setText(mCancelText);
			// A cancel appearance is applied whenever the row is shown. A value of 0 passes
			// straight through to setTextAppearance.
			mTxtCancel.setTextAppearance(getContext(), mCancelAppearance);
			mTxtCancel.setOnClickListener(v -> {
				if (mOnCancelClickListener != null)
				{
					// Always passes 0 as `which`. Like the option clicks, this does not dismiss
					// the dialog.
					mOnCancelClickListener.onClick(this, 0);
				}
			});
		}

		//处理选项
		if (mOptionMenus != null && !mOptionMenus.isEmpty())
		{
			// Separators go only between items, never after the last one. For example, 3 options
			// produce 5 children: option, line, option, line, option.
			for (int i = 0; i < mOptionMenus.size(); i++)
			{
				mGroupOptions.addView(createOptionMenu(mOptionMenus.get(i)));
				//创建分割线
				if (i < mOptionMenus.size() - 1)
				{
					mGroupOptions.addView(createHorizontalLine());
				}
			}
		}
	}

	/**
	 * 创建选项 TextView
	 * @param optionMenu 选项菜单数据
	 * @return TextView
	 */
	private TextView createOptionMenu(SimpleOptionMenu optionMenu)
	{
		TextView textView = new TextView(getContext());
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.reventon_50dp)));
		textView.setGravity(Gravity.CENTER);
		textView.setText(optionMenu.getText());
		// The option's own appearance is applied with no check that it is above 0, so each menu
		// item needs a valid style id.
		textView.setTextAppearance(getContext(), optionMenu.getTextAppearance());

		//监听
		textView.setOnClickListener(v -> {
			if (mOnOptionClickListener != null)
			{
				// The option's tag is passed as the `which` argument. The listener identifies
				// which option was tapped only by this tag, so tags should be distinct.
				mOnOptionClickListener.onClick(SimpleOptionsDialog.this, optionMenu.getTag());
			}
		});

		return textView;
	}

	/**
	 * 创建分割线
	 * @return View
	 */
	private View createHorizontalLine()
	{
		View view = new View(getContext());
		// Exactly 1 pixel high, not 1dp, so the line keeps the same pixel thickness on every
		// screen density.
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1));
		view.setBackgroundResource(R.color.reventon_cccccc);
		return view;
	}

	@Override
	public void cancel()
	{
		// This is the DialogInterface cancel(). It removes the fragment even after state has been
		// saved, without throwing.
		dismissAllowingStateLoss();
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog)
	{
		super.onCancel(dialog);
		if (mOnCancelListener != null)
		{
			mOnCancelListener.onCancel(dialog);
		}
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		super.onDismiss(dialog);
		if (mOnDismissListener != null)
		{
			mOnDismissListener.onDismiss(dialog);
		}
	}

	/**构造类*/
	public static class Builder
	{
		/**默认风格*/
		private static final int DEFAULT_DIALOG_STYLE = R.style.ReventonBottomInDialogTheme;
		/**dialog根布局默认背景*/
		private static final int DEFAULT_BACKGROUND_RESOURCE = android.R.color.white;
		/**dialog外取消文字默认样式*/
		private static final int DEFAULT_CANCEL_APPEARANCE = R.style.reventon_font_15dp_333333;

		/**
		 * 弹出框样式
		 * 默认：{@link SimpleOptionsDialog.Builder#DEFAULT_DIALOG_STYLE}
		 */
		protected int dialogStyle = DEFAULT_DIALOG_STYLE;

		/**
		 * 内边距
		 */
		protected int dialogPadding;

		/**
		 * dialog根布局背景
		 * 默认：{@link SimpleOptionsDialog.Builder#DEFAULT_BACKGROUND_RESOURCE}
		 */
		protected int backgroundResource = DEFAULT_BACKGROUND_RESOURCE;

		/**
		 * 取消文字主题样式
		 * 默认：{@link SimpleOptionsDialog.Builder#DEFAULT_CANCEL_APPEARANCE}
		 */
		protected int cancelAppearance = DEFAULT_CANCEL_APPEARANCE;

		/**
		 * dialog外取消文字
		 */
		protected String cancelText;

		/**
		 * dialog外取消文字背景
		 */
		protected int cancelBackgroundResource;

		/**
		 * 缓冲区背景
		 */
		protected int cancelSpaceBackgroundResource;

		/**
		 * 选项背景
		 */
		protected int optionsBackgroundResource;

		/**
		 * 选项集合
		 */
		protected List<SimpleOptionMenu> optionMenus;

		/**
		 * 取消按钮点击监听
		 * 默认：null
		 */
		protected OnClickListener onCancelClickListener;

		/**
		 * 选项点击监听
		 * 默认：null
		 */
		protected OnClickListener onOptionClickListener;

		/**
		 * 是否可取消
		 * 默认：true
		 */
		protected boolean cancelable = true;

		/**
		 * 点击外部区域是否可取消
		 * 默认：true
		 */
		protected boolean canceledOnTouchOutside = true;

		/**
		 * DialogInterface.OnCancelListener
		 */
		protected OnCancelListener onCancelListener;

		/**
		 * DialogInterface.OnDismissListener
		 */
		protected OnDismissListener onDismissListener;

		/**
		 * 标题内容
		 */
		protected String titleText;

		/**
		 * 可自定义@see {@link Builder}
		 * @param dialogStyle 主题id
		 * @see SimpleOptionsDialog.Builder#DEFAULT_DIALOG_STYLE
		 * @return builder
		 */
		public Builder setDialogStyle(int dialogStyle)
		{
			this.dialogStyle = dialogStyle;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param backgroundResource dialog根布局背景资源
		 * @see SimpleOptionsDialog.Builder#DEFAULT_BACKGROUND_RESOURCE
		 * @return builder
		 */
		public Builder setBackgroundResource(int backgroundResource)
		{
			this.backgroundResource = backgroundResource;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param cancelAppearance 取消文字主题
		 * @see SimpleOptionsDialog.Builder#DEFAULT_CANCEL_APPEARANCE
		 * @return builder
		 */
		public Builder setCancelAppearance(int cancelAppearance)
		{
			this.cancelAppearance = cancelAppearance;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param cancelText 弹出框外取消按钮文字
		 * @return builder
		 */
		public Builder setCancelText(String cancelText)
		{
			this.cancelText = cancelText;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param optionMenus 选项列表
		 * @return builder
		 */
		public Builder setOptionMenus(List<SimpleOptionMenu> optionMenus)
		{
			this.optionMenus = optionMenus;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param onCancelClickListener 取消按钮点击事件
		 * @return builder
		 */
		public Builder setOnCancelClickListener(OnClickListener onCancelClickListener)
		{
			this.onCancelClickListener = onCancelClickListener;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param onOptionClickListener 选项点击
		 * @return builder
		 */
		public Builder setOnOptionClickListener(OnClickListener onOptionClickListener)
		{
			this.onOptionClickListener = onOptionClickListener;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param cancelable 是否可取消
		 * @return builder
		 */
		public Builder setCancelable(boolean cancelable)
		{
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param canceledOnTouchOutside 点击外部区域是否可取消
		 * @return builder
		 */
		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside)
		{
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param onCancelListener DialogInterface.OnCancelListener
		 * @return builder
		 */
		public Builder setOnCancelListener(OnCancelListener onCancelListener)
		{
			this.onCancelListener = onCancelListener;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param onDismissListener DialogInterface.OnDismissListener
		 * @return builder
		 */
		public Builder setOnDismissListener(OnDismissListener onDismissListener)
		{
			this.onDismissListener = onDismissListener;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param resourceId 缓冲区背景资源Id
		 * @return builder
		 */
		public Builder setCancelSpaceBackgroundResource(int resourceId)
		{
			this.cancelSpaceBackgroundResource = resourceId;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param resourceId 选项背景资源Id
		 * @return builder
		 */
		public Builder setOptionsBackgroundResource(int resourceId)
		{
			this.optionsBackgroundResource = resourceId;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param resourceId 取消背景资源Id
		 * @return builder
		 */
		public Builder setCancelBackgroundResource(int resourceId)
		{
			this.cancelBackgroundResource = resourceId;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param padding 内边距
		 * @return builder
		 */
		public Builder setDialogPadding(int padding)
		{
			this.dialogPadding = padding;
			return this;
		}
		/**
		 * 可自定义@see {@link Builder}
		 * @param titleText 标题
		 * @return builder
		 */
		public Builder setTitleTxt(String titleText)
		{
			this.titleText = titleText;
			return this;
		}

		/**
		 * 构造Dialog@see{@link SimpleOptionsDialog}
		 * @return dialog
		 */
		public SimpleOptionsDialog build()
		{
			SimpleOptionsDialog dialog = new SimpleOptionsDialog();

			dialog.mDialogStyle = this.dialogStyle;
			dialog.mDialogPadding = this.dialogPadding;
			dialog.mBackgroundResource = this.backgroundResource;
			dialog.mCancelAppearance = this.cancelAppearance;
			dialog.mCancelText = this.cancelText;
			dialog.mCancelBackgroundResource = this.cancelBackgroundResource;
			dialog.mCancelSpaceBackgroundResource = this.cancelSpaceBackgroundResource;
			dialog.mOptionsBackgroundResource = this.optionsBackgroundResource;
			// The list is stored by reference, not copied. Changing it before the dialog is
			// created changes which rows appear.
			dialog.mOptionMenus = this.optionMenus;
			dialog.mOnCancelClickListener = this.onCancelClickListener;
			dialog.mOnOptionClickListener = this.onOptionClickListener;
			dialog.mCancelable = this.cancelable;
			dialog.setCancelable(this.cancelable);
			dialog.mCanceledOnTouchOutside = this.canceledOnTouchOutside;
			dialog.mOnCancelListener = this.onCancelListener;
			dialog.mOnDismissListener = this.onDismissListener;
			dialog.mTitleText = this.titleText;
			return dialog;
		}
	}
}
