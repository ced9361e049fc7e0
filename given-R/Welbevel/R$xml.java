/*
 * Holds a single int resource identifier, update_cache_path, for an XML resource.
 */
package app.Welbevel;

public final class R$xml {
    public static final int update_cache_path = 2131099648;
}
