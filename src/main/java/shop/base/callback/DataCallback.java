package shop.base.callback;

/** Receives a loaded result: whether it worked, and what came. */
public interface DataCallback {
    void onResult(boolean success, Object[] results);
}
