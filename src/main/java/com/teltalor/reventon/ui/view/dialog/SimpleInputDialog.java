package com.teltalor.reventon.ui.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teltalor.reventon.R;

/**
 * SimpleInputDialog<br>
 * 带输入框的弹出框
 *
 * <p>TIPS:<br>
 * 1.View和style可以自由定义，但id必须装入要求；<br>
 * 2.（建议）style请使用NoTitle的样式，例如ReventonSimpleDialogTheme。<br>
 */
public class SimpleInputDialog extends DialogFragment implements DialogInterface
{
	/**根布局*/
	ViewGroup mLinearContent;
	/**标题*/
	TextView mTxtTitle;
	/**输入框*/
	EditText mEditInput;
	/**取消*/
	TextView mTxtNegative;
	/**确认*/
	TextView mTextPositive;

	/**弹出框样式*/
	private int mDialogStyle;

	/**根布局背景资源*/
	private int mBackgroundResource;

	/**标题样式*/
	private int mTitleAppearance;

	/**标题文字*/
	private String mTitle;

	/**输入框初始化文字*/
	private String mInitInput;

	/**取消文字主题样式*/
	private int mNegativeAppearance;

	/**取消按钮文字*/
	private String mNegativeText;

	/**取消监听*/
	private OnClickListener mOnNegativeClickListener;

	/**确认文字主题样式*/
	private int mPositiveAppearance;

	/**确认按钮文字*/
	private String mPositiveText;

	/**确认监听*/
	private OnClickListener mOnPositiveClickListener;

	/**是否可取消*/
	private boolean mCancelable;

	/**点击外部是否可取消*/
	private boolean mCanceledOnTouchOutside;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Configuration is read from fields that Builder.build() filled in, or from the saved
		// state when the dialog is recreated. Listeners cannot be saved and stay null then.
		if (savedInstanceState != null)
		{
			mDialogStyle = savedInstanceState.getInt("mDialogStyle");
			mBackgroundResource = savedInstanceState.getInt("mBackgroundResource");
			mTitleAppearance = savedInstanceState.getInt("mTitleAppearance");
			mTitle = savedInstanceState.getString("mTitle");
			mInitInput = savedInstanceState.getString("mInitInput");
			mNegativeAppearance = savedInstanceState.getInt("mNegativeAppearance");
			mNegativeText = savedInstanceState.getString("mNegativeText");
			mPositiveAppearance = savedInstanceState.getInt("mPositiveAppearance");
			mPositiveText = savedInstanceState.getString("mPositiveText");
			mCancelable = savedInstanceState.getBoolean("mCancelable");
			mCanceledOnTouchOutside = savedInstanceState.getBoolean("mCanceledOnTouchOutside");
		}
		Dialog dialog = new Dialog(requireContext(), mDialogStyle);
		// Every view lookup in initViews depends on this layout and the ids it declares. Content
		// must be set before initViews runs, or findViewById returns null.
		dialog.setContentView(R.layout.reventon_dialog_simple_input);
		dialog.setCancelable(mCancelable);
		dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);

		// Must run after setContentView. Every later view access, including getInput(), relies on
		// the fields assigned here.
		initViews(dialog);
		return dialog;
	}

	/**
	 * 初始化视图
	 * @param dialog dialog
	 */
	private void initViews(Dialog dialog)
	{
		// A custom layout has to keep all five ids. A missing id leaves its field null, and the
		// init calls below then fail.
		mLinearContent = dialog.findViewById(R.id.linear_content);
		mTxtTitle = dialog.findViewById(R.id.txt_title);
		mEditInput = dialog.findViewById(R.id.edit_input);
		mTxtNegative = dialog.findViewById(R.id.txt_negative);
		mTextPositive = dialog.findViewById(R.id.txt_positive);

		// Order matters only in that every view field must be assigned first. The init steps do
		// not depend on one another.
		initBg();
		initTitle(mTxtTitle, mTitle, mTitleAppearance);
		initInput(mEditInput, mInitInput);
		initAction(mTxtNegative, mNegativeText, mNegativeAppearance, mOnNegativeClickListener);
		initAction(mTextPositive, mPositiveText, mPositiveAppearance, mOnPositiveClickListener);
	}

	/**
	 * 根布局背景
	 */
	private void initBg()
	{
		// A value of 0 (or less) means no resource, so the layout's own background stays. The
		// Builder default is a real drawable, so this check only skips the call when a caller
		// passes 0 on purpose.
		if (mBackgroundResource > 0)
		{
			mLinearContent.setBackgroundResource(mBackgroundResource);
		}
	}

	/**
	 * 初始化标题
	 * @param textView title
	 * @param title str
	 * @param titleStyle style
	 */
	private void initTitle(TextView textView, String title, int titleStyle)
	{
		// A null or empty title hides the whole title view, using GONE so it takes no space. The
		// title appearance is then ignored.
		if (TextUtils.isEmpty(title))
		{
			textView.setVisibility(View.GONE);
		}
		else
		{
			textView.setVisibility(View.VISIBLE);
			textView.setText(title);
			// Unlike the buttons, the title style is applied with no check that it is above 0. A
			// title therefore always needs a valid style id.
			textView.setTextAppearance(getContext(), titleStyle);
		}
	}

	/**
	 * 设置初始文字
	 * @param editInput input
	 * @param initInput str
	 */
	private void initInput(EditText editInput, String initInput)
	{
		mEditInput.setText(initInput);
	}

	/**
	 * 设置按钮
	 * @param textView 文本View
	 * @param text 文案
	 * @param style 字体样式
	 * @param listener 监听
	 */
	private void initAction(TextView textView,
			String text, int style, OnClickListener listener)
	{
		// Null or empty text keeps whatever text the layout already has. The Builder defaults of
		// "确定" and "取消" mean this happens only if a caller clears them.
		if (!TextUtils.isEmpty(text))
		{
			textView.setText(text);
		}

		// A style of 0 keeps the layout's text appearance.
		if (style > 0)
		{
			textView.setTextAppearance(getContext(), style);
		}

		// The click only forwards to the listener. The dialog is never dismissed here, so a
		// listener that wants the dialog closed must call dismiss() or cancel() itself.
		textView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (listener != null)
				{
					// Both buttons pass 0 as the `which` argument. The callback cannot tell
					// positive from negative, so each button needs its own listener.
					listener.onClick(SimpleInputDialog.this, 0);
				}
			}
		});
	}

	/**
	 * 获取输入文字
	 * @return 输入Str
	 */
	public String getInput()
	{
		// Valid only after onCreateDialog has run. Before that, mEditInput is null and this call
		// throws.
		return mEditInput.getText().toString();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mEditInput.requestFocus();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("mDialogStyle", mDialogStyle);
		outState.putInt("mBackgroundResource", mBackgroundResource);
		outState.putInt("mTitleAppearance", mTitleAppearance);
		outState.putString("mTitle", mTitle);
		outState.putString("mInitInput", mInitInput);
		outState.putInt("mNegativeAppearance", mNegativeAppearance);
		outState.putString("mNegativeText", mNegativeText);
		outState.putInt("mPositiveAppearance", mPositiveAppearance);
		outState.putString("mPositiveText", mPositiveText);
		outState.putBoolean("mCancelable", mCancelable);
		outState.putBoolean("mCanceledOnTouchOutside", mCanceledOnTouchOutside);
	}

	@Override
	public void cancel()
	{
		// This is the DialogInterface cancel(). It removes the fragment even after state has been
		// saved, instead of throwing.
		dismissAllowingStateLoss();
	}

	/**
	 * 显示AllowingStateLoss避免状态异常
	 * @param manager manager
	 * @param tag tag
	 */
	public void showAllowingStateLoss(FragmentManager manager, String tag)
	{
		// Adds the fragment with commitAllowingStateLoss. If the host's state is already saved,
		// showing does not throw, but the dialog may not come back after the host is recreated.
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(this, tag);
		transaction.commitAllowingStateLoss();
	}

	/**构造类*/
	public static class Builder
	{
		/**默认弹出框样式*/
		private static final int DEFAULT_DIALOG_STYLE = R.style.ReventonSimpleDialogTheme;
		/**默认根布局背景资源*/
		private static final int DEFAULT_BACKGROUND_RESOURCE = R.drawable.reventon_round_f7fafa_8dp_solid;
		/**默认标题样式*/
		private static final int DEFAULT_TITLE_APPEARANCE = R.style.reventon_font_18dp_black;
		/**默认确认按钮文字样式*/
		private static final int DEFAULT_POSITIVE_APPEARANCE = R.style.reventon_font_15sp_blue;
		/**默认取消按钮文字样式*/
		private static final int DEFAULT_NEGATIVE_APPEARANCE = R.style.reventon_font_15sp_blue;

		/**
		 * 弹出框样式
		 * 默认：{@link SimpleInputDialog.Builder#DEFAULT_DIALOG_STYLE}
		 */
		protected int dialogStyle = DEFAULT_DIALOG_STYLE;

		/**
		 * 根布局背景资源
		 * 默认：{@link SimpleInputDialog.Builder#DEFAULT_BACKGROUND_RESOURCE}
		 */
		protected int backgroundResource = DEFAULT_BACKGROUND_RESOURCE;

		/**
		 * 标题样式
		 * 默认：{@link SimpleInputDialog.Builder#DEFAULT_TITLE_APPEARANCE}
		 */
		protected int titleAppearance = DEFAULT_TITLE_APPEARANCE;

		/**
		 * 标题文本
		 * 默认：null
		 */
		protected String title;

		/**
		 * 输入框初始字符串
		 * 默认：null
		 */
		protected String initInput;

		/**
		 * 正向按钮文字主题
		 * 默认：{@link SimpleInputDialog.Builder#DEFAULT_POSITIVE_APPEARANCE}
		 */
		protected int positiveAppearance = DEFAULT_POSITIVE_APPEARANCE;

		/**
		 * 正向按钮文字
		 * 默认："确定"
		 */
		protected String positiveText = "确定";

		/**
		 * 正向按钮点击监听
		 * 默认：null
		 */
		protected OnClickListener onPositiveClickListener;

		/**
		 * 反向按钮文字主题
		 * 默认：{@link SimpleInputDialog.Builder#DEFAULT_NEGATIVE_APPEARANCE}
		 */
		protected int negativeAppearance = DEFAULT_NEGATIVE_APPEARANCE;

		/**
		 * 反向按钮文字
		 * 默认："取消"
		 */
		protected String negativeText = "取消";

		/**
		 * 反向按钮点击监听
		 * 默认：null
		 */
		protected OnClickListener onNegativeClickListener;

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
		 * 可自定义@see {@link Builder}
		 * @param dialogStyle 主题id
		 * @see SimpleInputDialog.Builder#DEFAULT_DIALOG_STYLE
		 * @return builder
		 */
		public Builder setDialogStyle(int dialogStyle)
		{
			this.dialogStyle = dialogStyle;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param backgroundResource 根布局背景资源
		 * @see SimpleInputDialog.Builder#DEFAULT_BACKGROUND_RESOURCE
		 * @return builder
		 */
		public Builder setBackgroundResource(int backgroundResource)
		{
			this.backgroundResource = backgroundResource;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param titleAppearance 标题样式
		 * @see SimpleInputDialog.Builder#DEFAULT_TITLE_APPEARANCE
		 * @return builder
		 */
		public Builder setTitleAppearance(int titleAppearance)
		{
			this.titleAppearance = titleAppearance;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param title 标题
		 * @return builder
		 */
		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param initInput 初始文字
		 * @return builder
		 */
		public Builder setInitInput(String initInput)
		{
			this.initInput = initInput;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param positiveAppearance 确定按钮文字样式
		 * @see SimpleInputDialog.Builder#DEFAULT_POSITIVE_APPEARANCE
		 * @return builder
		 */
		public Builder setPositiveAppearance(int positiveAppearance)
		{
			this.positiveAppearance = positiveAppearance;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param positiveText 确定按钮文字
		 * @return builder
		 */
		public Builder setPositiveText(String positiveText)
		{
			this.positiveText = positiveText;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param onPositiveClickListener 确认按钮点击监听
		 * @return builder
		 */
		public Builder setOnPositiveClickListener(OnClickListener onPositiveClickListener)
		{
			this.onPositiveClickListener = onPositiveClickListener;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param negativeAppearance 取消按钮文字样式
		 * @see SimpleInputDialog.Builder#DEFAULT_NEGATIVE_APPEARANCE
		 * @return builder
		 */
		public Builder setNegativeAppearance(int negativeAppearance)
		{
			this.negativeAppearance = negativeAppearance;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param negativeText 取消按钮文字
		 * @return builder
		 */
		public Builder setNegativeText(String negativeText)
		{
			this.negativeText = negativeText;
			return this;
		}

		/**
		 * 可自定义@see {@link Builder}
		 * @param onNegativeClickListener 取消按钮点击监听
		 * @return builder
		 */
		public Builder setOnNegativeClickListener(OnClickListener onNegativeClickListener)
		{
			this.onNegativeClickListener = onNegativeClickListener;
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
		 * 构造Dialog@see{@link SimpleInputDialog}
		 * @return dialog
		 */
		public SimpleInputDialog build()
		{
			// Listeners and strings are copied by reference. A Builder reused for several dialogs
			// shares the same listener objects among them.
			SimpleInputDialog dialog = new SimpleInputDialog();

			dialog.mDialogStyle = this.dialogStyle;
			dialog.mBackgroundResource = this.backgroundResource;
			dialog.mTitleAppearance = this.titleAppearance;
			dialog.mTitle = this.title;
			dialog.mInitInput = this.initInput;
			dialog.mPositiveAppearance = this.positiveAppearance;
			dialog.mPositiveText = this.positiveText;
			dialog.mOnPositiveClickListener = this.onPositiveClickListener;
			dialog.mNegativeAppearance = this.negativeAppearance;
			dialog.mNegativeText = this.negativeText;
			dialog.mOnNegativeClickListener = this.onNegativeClickListener;
			dialog.mCancelable = this.cancelable;
			dialog.setCancelable(this.cancelable);
			dialog.mCanceledOnTouchOutside = this.canceledOnTouchOutside;

			return dialog;
		}
	}
}
