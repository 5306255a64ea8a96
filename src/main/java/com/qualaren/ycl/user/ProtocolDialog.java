/*
 * Shows a terms prompt as a DialogFragment. Builder copies the listeners and two cancel flags into
 * a new instance. onCreateDialog applies them to a themed Dialog, and initViews fills in a fixed
 * title, a styled body with two tappable document names, and two buttons split by a divider. A
 * button tap hands its listener this fragment as the DialogInterface, so the listener can close
 * the prompt itself. The fragment's onCancel and onDismiss forward to the Builder's listeners.
 */
package com.qualaren.ycl.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teltalor.base.UIDispatcher;
import com.teltalor.base.WebRouterBean;
import com.teltalor.reventon.ui.view.tips.TipsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Privacy and service-agreement prompt with "不同意" and "同意" buttons, built through Builder. Its
 * settings live only in fields, not in arguments, so a fragment the system recreates closes itself;
 * the login screen asks again until the terms are agreed.
 */
public class ProtocolDialog extends DialogFragment implements DialogInterface {

  /**
   * Run by the "同意" button; when this is null the button is still shown, but a tap does nothing.
   */
  private DialogInterface.OnClickListener mOnPositiveClickListener;

  private DialogInterface.OnClickListener mOnNegativeClickListener;

  /**
   * When false, the dialog cannot be canceled and the key listener swallows the back key.
   */
  private boolean mCancelable;

  private boolean mCanceledOnTouchOutside;

  /**
   * Called from onCancel after the fragment's own handling; when null, it is skipped.
   */
  private DialogInterface.OnCancelListener mOnCancelListener;

  private DialogInterface.OnDismissListener mOnDismissListener;

  //Views
  private ViewGroup mGroupDialog;

  private TextView mTxtTitle;

  private TipsView mTxtSubTitle;

  private LinearLayout mLinearButton;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A non-null state means the system recreated this fragment with default fields. Turning
    // showsDialog off keeps it from building a dialog with no listeners, and
    // dismissAllowingStateLoss then removes it without a state-loss exception.
    if (savedInstanceState != null) {
      setShowsDialog(false);
      dismissAllowingStateLoss();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = new Dialog(requireActivity(), R.style.ReventonSimpleDialogTheme);
    dialog.setContentView(R.layout.user_fragment_protocol_dialog);
    dialog.setCancelable(mCancelable);
    dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
    dialog.setOnCancelListener(mOnCancelListener);
    dialog.setOnDismissListener(mOnDismissListener);
    // Returning true consumes back only when the dialog is not cancelable, so back does nothing
    // then. Other keys, and back on a cancelable dialog, fall through to normal handling.
    dialog.setOnKeyListener((dialog1, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        return !mCancelable;
      } else {
        return false;
      }
    });
    // Must come after setContentView, since initViews looks up its views in the inflated layout.
    initViews(dialog);
    return dialog;
  }

  private void initViews(@NonNull Dialog dialog) {
    // The layout must contain all four ids; a missing one leaves its field null and the calls
    // below throw.
    mGroupDialog = dialog.findViewById(R.id.group_dialog);
    mTxtTitle = dialog.findViewById(R.id.txt_title);
    mTxtSubTitle = dialog.findViewById(R.id.txt_sub_title);
    mLinearButton = dialog.findViewById(R.id.linear_btn);
    mGroupDialog.setBackgroundResource(R.drawable.reventon_round_white_5dp_solid);
    initTitle(mTxtTitle, "隐私政策和服务协议", R.style.reventon_font_15sp_333333);
    // Each bracketed document name gets the highlight style and a tap that passes its page URL,
    // plus a new WebRouterBean's string form, to UIDispatcher.dispatch with the current context.
    mTxtSubTitle.cleanText()
        .addText("欢迎您选用本APP，当您使用我们的产品与服务时，我们可能会收集和使用您的相关信息。\n" +
                "        在使用我们的产品和服务前，请您务必仔细阅读“服务协议”和“隐私政策”，了解我们对您个人信息的处理规则，包括：\n" +
                "        我们如何收集和使用您的个人信息\n" +
                "        我们如何保证收集的用户信息安全\n" +
                "        如您同意", R.style.reventon_font_14sp_333333)
        .addText("《服务条款》", R.style.reventon_font_14sp_f76c4d,
            kit -> UIDispatcher.dispatch(getContext(),
                "https://static.example/10006/20210129/32bc5bc41f6b37e533dd67b0535133f9.html",
                new WebRouterBean().toString()))
        .addText("和", R.style.reventon_font_14sp_333333)
        .addText("《隐私政策》", R.style.reventon_font_14sp_f76c4d,
            kit -> UIDispatcher.dispatch(getContext(),
                "https://static.example/3900007/20220805/613277507110b1c8296ddc4d55d69e59.html",
                new WebRouterBean().toString()))
        .addText("请点击“同意”开始使用我们的产品和服务，我们将按照法律法规要求，采取严格的安全保护措施，尽全力保护您的个人信息安全。", R.style.reventon_font_14sp_333333)
        .showText();
    // Each button has weight 1 against a sum of 2. Both labels are fixed non-empty strings, so
    // both buttons exist and each takes about half the row, minus the divider.
    mLinearButton.setWeightSum(2f);
    List<TextView> viewList = new ArrayList<>(2);
    TextView txtCancel = initButton("不同意", R.style.reventon_font_15sp_333333,
        mOnNegativeClickListener);
    if (txtCancel != null) {
      viewList.add(txtCancel);
    }
    TextView txtConfirm = initButton("同意", R.style.reventon_font_15sp_f76c4d, mOnPositiveClickListener);
    if (txtConfirm != null) {
      viewList.add(txtConfirm);
    }
    // A divider goes only between neighbours. With two buttons, i=0 gets one after it and i=1 does
    // not, giving button, line, button.
    for (int i = 0; i < viewList.size(); i++) {
      TextView txt = viewList.get(i);
      mLinearButton.addView(txt);
      if (i < viewList.size() - 1) {
        mLinearButton.addView(createVerticalLine());
      }
    }
  }

  /**
   * Hides the title for null or empty text; otherwise shows it and applies textColorRes as a
   * text-appearance style.
   */
  private void initTitle(@NonNull TextView txtTitle, @Nullable String title,
      @StyleRes int textColorRes) {
    if (TextUtils.isEmpty(title)) {
      txtTitle.setVisibility(View.GONE);
    } else {
      txtTitle.setVisibility(View.VISIBLE);
      txtTitle.setText(title);
      txtTitle.setTextAppearance(getContext(), textColorRes);
    }
  }

  /**
   * Returns null for null or empty text, so the caller leaves that button out. Otherwise it makes
   * a centered TextView with zero width, full height and weight 1, so the row divides its width by
   * weight.
   */
  @Nullable
  private TextView initButton(@Nullable String text, @StyleRes int textColorRes,
      DialogInterface.OnClickListener listener) {
    TextView btnDialog;
    if (!TextUtils.isEmpty(text)) {
      btnDialog = new TextView(getContext());
      btnDialog.setText(text);
      btnDialog.setTextAppearance(getContext(), textColorRes);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          getContext().getResources().getDimensionPixelOffset(R.dimen.reventon_0dp),
          ViewGroup.LayoutParams.MATCH_PARENT, 1f);
      btnDialog.setLayoutParams(layoutParams);
      btnDialog.setGravity(Gravity.CENTER);
      // Both buttons pass this fragment and index 0, so the index cannot tell which button was
      // tapped.
      btnDialog.setOnClickListener(v -> {
        if (listener != null) {
          listener.onClick(this, 0);
        }
      });
    } else {
      btnDialog = null;
    }
    return btnDialog;
  }

  private View createVerticalLine() {
    View view = new View(getContext());
    // The width is 1 raw pixel, not dp, so the line stays one pixel thick at every density.
    view.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
    view.setBackgroundResource(R.color.reventon_cccccc);
    return view;
  }

  /**
   * Lets a listener close the prompt through the DialogInterface it received. This dismisses
   * rather than cancels, so the cancel listener is not reached by this route.
   */
  @Override
  public void cancel() {
    dismissAllowingStateLoss();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (mOnCancelListener != null) {
      mOnCancelListener.onCancel(dialog);
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (mOnDismissListener != null) {
      mOnDismissListener.onDismiss(dialog);
    }
  }

  public void showAllowingStateLoss(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
    // commitAllowingStateLoss avoids the exception a normal commit throws once the host has saved
    // its state.
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }

  /**
   * Each build makes a new ProtocolDialog and copies the current settings into it, so one Builder
   * can produce several dialogs that share the same listeners.
   */
  public static class Builder {

    protected DialogInterface.OnClickListener onPositiveClickListener;

    protected DialogInterface.OnClickListener onNegativeClickListener;

    protected boolean cancelable;

    protected boolean canceledOnTouchOutside;

    protected DialogInterface.OnCancelListener onCancelListener;

    protected DialogInterface.OnDismissListener onDismissListener;

    public Builder() {
      // Both flags default to true, so back and outside taps cancel unless turned off.
      cancelable = true;
      canceledOnTouchOutside = true;
    }

    public Builder setOnPositiveClickListener(DialogInterface.OnClickListener onPositiveClickListener) {
      this.onPositiveClickListener = onPositiveClickListener;
      return this;
    }

    public Builder setOnNegativeClickListener(DialogInterface.OnClickListener onNegativeClickListener) {
      this.onNegativeClickListener = onNegativeClickListener;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public Builder setOnCancelListener( DialogInterface.OnCancelListener onCancelListener) {
      this.onCancelListener = onCancelListener;
      return this;
    }

    public Builder setOnDismissListener(
        DialogInterface.OnDismissListener onDismissListener) {
      this.onDismissListener = onDismissListener;
      return this;
    }

    @NonNull
    public ProtocolDialog build() {
      // Writes the private fields directly, which a nested class may do. Nothing is validated, so
      // null listeners stay null.
      ProtocolDialog dialog = new ProtocolDialog();
      dialog.mOnPositiveClickListener = onPositiveClickListener;
      dialog.mOnNegativeClickListener = onNegativeClickListener;
      dialog.mCancelable = cancelable;
      dialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
      dialog.mOnCancelListener = onCancelListener;
      dialog.mOnDismissListener = onDismissListener;
      return dialog;
    }
  }
}
