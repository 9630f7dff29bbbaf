/*
 * Implements ActionCallback with success and error handlers that ignore the outcome.
 */
package com.app.sefamerve.fragment.register

import callback.ActionCallback

class EmptyCallback : ActionCallback {
    override fun onSuccess() {
    }

    override fun onError() {
    }
}
