/*
 * Calls setFlags on the main activity that hosts the file browser, reached by casting the
 * browser's mcontext.
 */
package com.calroro.ubuntu.activity;

class SetFlagsTask implements Runnable {
    final FileManagerHost host;

    SetFlagsTask(FileManagerHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        ((MainActivity) this.host.fileBrowser.mcontext).setFlags();
    }
}
