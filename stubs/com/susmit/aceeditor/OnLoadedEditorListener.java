// Stand-in for the editor library com.susmit.aceeditor, which no registry here serves: only what
// the app calls, written from its callers.
package com.susmit.aceeditor;

/**
 * Called on the main thread once the editor is ready.
 */
public interface OnLoadedEditorListener {
    void onLoaded();
}
