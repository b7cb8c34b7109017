package com.syvetor.basis.base.activity;

/**
 * Base of the pages that load their content (in a fragment) after they open.
 */
public abstract class BaseLoadingActivity extends BaseActivity {
}
