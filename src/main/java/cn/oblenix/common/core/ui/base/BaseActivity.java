/*
 * Gives every screen a common base: onCreate calls four hooks that subclasses fill in, and setting
 * a layout by resource id wires a custom toolbar whose navigation icon acts as back. Each activity
 * reuses one Toast and one loading dialog, created on first use and torn down in onDestroy, which
 * also removes the activity from ActivityManager. Helper methods start other activities with
 * optional Bundle extras or for a result, and accessors expose the toolbar views found by
 * initToolbar or initToolbarLayout.
 */
package cn.oblenix.common.core.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import cn.oblenix.common.R;
import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.HandlerUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {
  private static final String TAG = BaseActivity.class.getSimpleName();

  // 标题栏
  private Toolbar mToolBar = null;
  private TextView mTxtTitle = null;

  private LinearLayout mLayoutToolbar;

  private ImageView mIvLeft;
  private ImageView mIvRight;

  private ProgressDialog mLoadingDialog = null;

  private Toast mToast = null;

  /**
   * Hooks run in fixed order: initState, initData, initView, initEvent, so views can be built from
   * loaded data and listeners bound to views that already exist.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AnkeLog.i(TAG, this.getLocalClassName() + " - onCreate");
    // 初始化数据
    initState(savedInstanceState);
    initData();
    initView();
    initEvent();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the Toast and dialog here keeps them from outliving the activity's window.
    destroyToast();
    dismissLoadingDialog();
    ActivityManager.getInstance().finishActivity(this);// 从栈中移除
    // Only the callbacks this activity posted under its own token go; other screens keep theirs.
    HandlerUtils.HANDLER.removeCallbacksAndMessages(this);// 清除handler callback
    AnkeLog.i(TAG, this.getLocalClassName() + " - onDestroy");
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Only this int overload wires the toolbar; a layout without R.id.toolbar passes null and
    // initToolbar returns at once.
    initToolbar((Toolbar) findViewById(R.id.toolbar));
  }

  /**
   * 最简单形式的Toast
   *
   * @param msg 显示内容
   */
  public void showToast(String msg) {
    // One Toast is reused, so a quick second call replaces the text and duration instead of
    // queuing another Toast.
    if (mToast == null) {
      mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
    } else {
      mToast.setText(msg);
      mToast.setDuration(Toast.LENGTH_SHORT);
    }
    mToast.show();
  }

  public void showToast(int resId){
    showToast(getString(resId));
  }

  public void showLongToast(String msg) {
    if (mToast == null) {
      mToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
    } else {
      mToast.setText(msg);
      mToast.setDuration(Toast.LENGTH_LONG);
    }
    mToast.show();
  }

  public void showLongToast(int resId){
    showLongToast(getString(resId));
  }

  /**
   * 彻底销毁Toast
   */
  private void destroyToast() {
    if (mToast != null) {
      mToast.cancel();
      mToast = null;
    }
  }

  /**
   * 显示进度对话框
   */
  public void showLoadingDialog() {
    AnkeLog.i(TAG, "showLoadingDialog");
    // Built once and not cancelable by the user; later calls reuse it until dismissLoadingDialog
    // clears the field.
    if (mLoadingDialog == null) {
      mLoadingDialog = new ProgressDialog(this);
      mLoadingDialog.setCancelable(false);
      mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      mLoadingDialog.setMessage(getString(R.string.anke_loading_tips));
    }
    if (!mLoadingDialog.isShowing()) {
      mLoadingDialog.show();
      if (mLoadingDialog.getWindow() != null) {
        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        // Integer division truncates first: for a 1085 px display, 1085/10 = 108, times 9 = 972
        // px, centered.
        lp.width = (getWindowManager().getDefaultDisplay().getWidth()) / 10 * 9;
        lp.gravity = Gravity.CENTER;
        mLoadingDialog.getWindow().setAttributes(lp);
      }
    }
  }

  /**
   * 显示进度对话框
   */
  public void showLoadingDialog(String msg) {
    AnkeLog.i(TAG, "showLoadingDialog");
    // The message and cancelable flag apply only when the dialog is built here; if a dialog
    // already exists, its earlier message and cancel setting stay and it is just shown again.
    if (mLoadingDialog == null) {
      mLoadingDialog = new ProgressDialog(this);
      mLoadingDialog.setCancelable(true);
      mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      if (!TextUtils.isEmpty(msg)) {
        mLoadingDialog.setMessage(msg);
      } else {
        mLoadingDialog.setMessage(getString(R.string.anke_loading_tips));
      }

      if (mLoadingDialog.isShowing()) {
        mLoadingDialog.dismiss();
      }
      mLoadingDialog.show();

      if (mLoadingDialog.getWindow() != null) {
        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.width = (getWindowManager().getDefaultDisplay().getWidth()) / 10 * 9;
        lp.gravity = Gravity.CENTER;
        mLoadingDialog.getWindow().setAttributes(lp);
      }
    } else {
      mLoadingDialog.show();

      if (mLoadingDialog.getWindow() != null) {
        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.width = (getWindowManager().getDefaultDisplay().getWidth()) / 10 * 9;
        lp.gravity = Gravity.CENTER;
        mLoadingDialog.getWindow().setAttributes(lp);
      }
    }
  }

  /**
   * 取消进度对话框
   */
  public void dismissLoadingDialog() {
    AnkeLog.i(TAG, "dismissLoadingDialog");
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.cancel();
    }
    // Dropping the reference makes the next show call build a new dialog, so its message and
    // cancel setting are applied afresh.
    mLoadingDialog = null;
  }

  public Toolbar getToolBar() {
    return mToolBar;
  }

  public TextView getToolBarTitle() {
    return mTxtTitle;
  }

  public ImageView getIvLeft() {
    return mIvLeft;
  }

  public ImageView getIvRight() {
    return mIvRight;
  }

  /**
   * Not called by onCreate; subclasses must call it after setContentView, or
   * setToolbarLayoutCenter and the icon getters see null.
   */
  public void initToolbarLayout() {
    mLayoutToolbar = (LinearLayout) findViewById(R.id.layout_toolbar);
    mIvLeft = (ImageView) findViewById(R.id.iv_left);
    mIvRight = (ImageView) findViewById(R.id.iv_right);
  }

  /**
   * Resets the layout to wrap content with the given gravity, dropping any earlier layout params;
   * does nothing before initToolbarLayout.
   */
  public void setToolbarLayoutCenter(int gravity) {
    if (mLayoutToolbar != null) {
      Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = gravity;
      mLayoutToolbar.setLayoutParams(layoutParams);
    }
  }

  public void setTitleCenter(int gravity) {
    if (mTxtTitle != null) {
      Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = gravity;
      mTxtTitle.setLayoutParams(layoutParams);
    }
  }

  public void setToolBarTitle(CharSequence charSequence){
    // Null or empty text is ignored and the previous title stays.
    if (mTxtTitle != null && !TextUtils.isEmpty(charSequence)) {
      mTxtTitle.setText(charSequence);
    }
  }

  public void initToolbar(Toolbar toolbar) {
    mToolBar = toolbar;
    if (mToolBar == null)
      return;
    // The built-in title is blanked so only the custom toolbar_title view shows the activity
    // title.
    mToolBar.setTitle("");
    setSupportActionBar(mToolBar);
    // 标题
    mTxtTitle = (TextView) findViewById(R.id.toolbar_title);
    mTxtTitle.setText(getTitle());

    // The navigation icon behaves like the back key.
    mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    if (getSupportActionBar() == null)
      return;
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Up arrow shown, app icon hidden.
    getSupportActionBar().setDisplayShowHomeEnabled(false);
  }

  /**
   * 打开Activity（不传值）
   */
  public void openActivity(Class<?> cls) {
    openActivity(cls, null);
  }

  public void openActivityForResult(Class<?> cls, int requestCode) {
    Intent intent = new Intent(this, cls);
    startActivityForResult(intent, requestCode);
  }

  public void openActivityForResult(Class<?> cls, Bundle b, int requestCode) {
    Intent intent = new Intent(this, cls);
    if (null != b) {
      intent.putExtras(b);
    }
    startActivityForResult(intent, requestCode);
  }

  /**
   * 打开Activity（传值）
   */
  public void openActivity(Class<?> cls, Bundle b) {
    Intent intent = new Intent(this, cls);
    if (null != b) {
      intent.putExtras(b);
    }
    startActivity(intent);
  }

  public void openWebActivity(String url) {
    Bundle bundle = new Bundle();
    // The URL goes under the extra key "bundle_url_key"; a receiving screen has to read that same
    // key.
    bundle.putString("bundle_url_key", url);
    openActivity(BaseWebActivity.class, bundle);
  }

  /**
   * 初始化状态
   */
  protected void initState(Bundle savedInstanceState) {

  }

  protected abstract void initView();

  protected abstract void initData();

  protected abstract void initEvent();
}
