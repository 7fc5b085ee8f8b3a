/*
 * Action that calls hideContent on the controller given to of. DialogTransformer passes one to
 * doFinally on its Flowable path, so it runs once per subscription.
 */
package com.prirara.tribe.android.util.rx.compose;

import com.prirara.tribe.android.module.base.view.ContentView;

import io.reactivex.functions.Action;

final class DismissDialogAction implements Action {

    private final ContentView dialogController;

    private DismissDialogAction(ContentView dialogController) {
        this.dialogController = dialogController;
    }

    static Action of(ContentView dialogController) {
        return new DismissDialogAction(dialogController);
    }

    @Override
    public void run() {
        dialogController.hideContent();
    }

}
