package shop.base.util;

/** Receives whether a request worked. */
public interface ResultCallback {
    /**
     * Carries no data; the caller learns only whether the request worked.
     */
    void onResult(boolean success);
}
