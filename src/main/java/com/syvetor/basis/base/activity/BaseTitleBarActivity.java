package com.syvetor.basis.base.activity;

/**
 * Base of the pages that show a title bar over their content.
 */
public abstract class BaseTitleBarActivity extends BaseActivity {
}
