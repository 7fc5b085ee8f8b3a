/*
 * Makes the same hideContent call as DismissDialogAction, but DialogTransformer uses this one on
 * its Observable path. The controller is fixed at construction through the of factory.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.module.base.view.ContentView;

import io.reactivex.functions.Action;

final class DismissDialogFinallyAction implements Action {

    private final ContentView dialogController;

    private DismissDialogFinallyAction(ContentView dialogController) {
        this.dialogController = dialogController;
    }

    static Action of(ContentView dialogController) {
        return new DismissDialogFinallyAction(dialogController);
    }

    @Override
    public void run() {
        dialogController.hideContent();
    }

}
