/*
 * One-method hook for handing a result back as a plain Object; each implementer decides how to
 * read it.
 */
package com.garvadex.callback;

public interface Callback {
    void onResult(Object result);
}
