package shop.base.model.tracking;

import com.belrito.BelritoApplication;

/** The customer part of a tracked event. */
public class CustomerProperties {
    /**
     * The primitive is copied once at construction, so later logins or logouts don't change it.
     */
    public boolean loggedIn = BelritoApplication.instance.userLoggedIn;
}
