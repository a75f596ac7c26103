// Stand-in for the editor library com.susmit.aceeditor, which no registry here serves: only what
// the app calls, written from its callers.
package com.susmit.aceeditor;

/**
 * Receives what the editor was asked for, for example its text under Request.TEXT_REQUEST.
 */
public interface ResultReceivedListener {
    void onReceived(int request, String... results);
}
