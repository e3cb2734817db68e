package com.veldara.laibuyi.ui.activity;

import app.callback.ActionCallback;

import java.io.Serializable;

/**
 * Ignores every action; assigned to buyMore2View clicks.
 */
public final class LCNameListActivity$NoOpListener implements ActionCallback {
    @Override
    public final void onAction(Serializable value) {
    }
}
