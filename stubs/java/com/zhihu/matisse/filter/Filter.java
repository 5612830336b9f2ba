// Stand-in for the Matisse library (not served by any registry here): a rule the picker checks
// every chosen image against before it returns them.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter is meant for (informational: the picker runs every filter on every image). */
    protected abstract Set<MimeType> constraintTypes();

    /** @return why the item cannot be chosen, or null when it can */
    public abstract IncapableCause filter(Context context, Item item);
}
