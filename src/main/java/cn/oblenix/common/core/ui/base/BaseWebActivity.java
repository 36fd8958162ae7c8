package cn.oblenix.common.core.ui.base;

import com.garsavel.blood.pressure.component.PressureWebActivity;

/**
 * The common web screen. Its code, BaseWebViewClient included, stands in the app's
 * PressureWebActivity, which carries the same screen; this name reaches it.
 */
public class BaseWebActivity extends PressureWebActivity {
}
