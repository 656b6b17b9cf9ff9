/*
 * Finds every view the fragment marks with @BindView in the inflated layout and assigns it to the
 * matching package-private field. unbind later sets those fields back to null. The findRequired
 * calls throw if an id is missing, naming the quoted field in the message, so layout ids and
 * fields must stay in step.
 */
package com.norvevik.viewsparkadmin.ui.charity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class CharityInfoFragment_ViewBinding implements Unbinder {
    private CharityInfoFragment target;

    public CharityInfoFragment_ViewBinding(CharityInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so a layout that uses a different
        // widget type for an id fails here rather than at first use.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        // contentView is declared as a plain View, so only its presence is checked, not its type.
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    }

    @Override
    public void unbind() {
        CharityInfoFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.email = null;
        target.phone = null;
        target.role = null;
        target.description = null;
        target.progressBar = null;
        target.contentView = null;
    }
}
