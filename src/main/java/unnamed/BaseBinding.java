/*
 * Lets view holders written by hand pass as data-binding objects: each wraps an existing root and
 * tags it, and all binding hooks do nothing.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(View root) {
        // No component and zero observed fields, since nothing is bound; setRootTag then ties the
        // root back to this binding.
        super((Object) null, root, 0);
        setRootTag(root);
    }

    protected <V extends View> V find(int id) { return getRoot().findViewById(id); }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
