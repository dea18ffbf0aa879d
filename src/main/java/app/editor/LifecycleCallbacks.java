/*
 * Declares five lifecycle hooks an implementer receives: start, resume, pause, stop and destroy.
 */
package app.editor;

public interface LifecycleCallbacks {
    void onResume();

    void onPause();

    void onDestroy();

    void onStart();

    void onStop();
}
