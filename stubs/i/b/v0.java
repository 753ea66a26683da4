/* Stand-in for the local database's list type (RealmList): a plain java.util list. */
package i.b;

import java.util.ArrayList;

public class v0<E> extends ArrayList<E> {
}
