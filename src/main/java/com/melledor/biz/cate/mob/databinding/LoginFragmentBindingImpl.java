/*
 * Keeps the three login fields and the view model's LiveData in step in both directions. Setting
 * the model or a LiveData change sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags under the lock, renews the LiveData observers and writes only
 * the fields whose bits are set. Edits travel the other way through one TextWatcher per field,
 * which sets the matching LiveData, and that change comes back as a field change.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melledor.biz.cate.mob.R;

/**
 * Binds the login form two-way: the domain, user name and password fields show the LiveData values
 * of the LoginViewModel, and what is typed is written back into them.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 4 to 7, after the root and the three bound fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvMessage, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the three bound fields found by their binding tags, and the four
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: the domain (0), password (1) and username (2) LiveData.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the binding tags that mapBindings matched frees the views' tags for other code.
        this.etDomain.setTag(null);
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The watchers are added once here, so they survive any later change of view model; each
        // looks up the current model at edit time.
        this.etDomain.addTextChangedListener(textChanged(0));
        this.etPassword.addTextChangedListener(textChanged(1));
        this.etUsername.addTextChangedListener(textChanged(2));
        setRootTag(root);
        // The first pass runs with the full-rebind bit 0x10, so all three fields are registered
        // and filled.
        invalidateAll();
    }

    /**
     * Writes a field's text back into its LiveData (0 domain, 1 password, 2 username) while a view
     * model is bound.
     */
    private android.text.TextWatcher textChanged(final int localFieldId) {
        return new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Read into a local once, so the null check and the write below see the same
                // model.
                com.melledor.biz.cate.mob.viewmodel.LoginViewModel viewModel = mViewModel;
                if (viewModel == null) {
                    return;
                }
                androidx.lifecycle.MutableLiveData<java.lang.String> field = localFieldId == 0 ? viewModel.getDomain()
                        : localFieldId == 1 ? viewModel.getPassword() : viewModel.getUsername();
                // Setting the LiveData triggers onFieldChange and a rebind; setText then finds the
                // field's text unchanged and leaves it alone, so an edit does not loop back into
                // the watcher.
                field.setValue(s.toString());
            }
        };
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit that every mask in executeBindings includes, so all
                // three fields are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "viewModel" variable
        if (5 == variableId) {
            setViewModel((com.melledor.biz.cate.mob.viewmodel.LoginViewModel) variable);
        }
        else {
            // Any other id gives false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melledor.biz.cate.mob.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the view model as changed; bits 0x1, 0x2 and 0x4 are its three fields.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged informs property listeners, and requestRebind schedules
        // executeBindings, so the fields change only on that later pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A changed LiveData value marks its own bit, so only that field is rewritten.
        synchronized(this) {
            // For example, a change to the password LiveData arrives as localFieldId 1 and sets
            // 0x2. Returning true asks for the rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed together, so a change made while the fields are being
            // written waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melledor.biz.cate.mob.viewmodel.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDomain = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        java.lang.String domain = null;
        java.lang.String password = null;
        java.lang.String username = null;

        // Any set bit reads all three values and renews the registrations. A null view model
        // passes null, which drops the old observers and leaves every value null, so the fields
        // are emptied.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelDomain = viewModel.getDomain();
                viewModelPassword = viewModel.getPassword();
                viewModelUsername = viewModel.getUsername();
            }
            // Each LiveData is observed for the lifecycle owner, so values set after binding show.
            updateLiveDataRegistration(0, viewModelDomain);
            updateLiveDataRegistration(1, viewModelPassword);
            updateLiveDataRegistration(2, viewModelUsername);
            if (viewModelDomain != null) {
                domain = viewModelDomain.getValue();
            }
            if (viewModelPassword != null) {
                password = viewModelPassword.getValue();
            }
            if (viewModelUsername != null) {
                username = viewModelUsername.getValue();
            }
        }
        // 0x19 is the domain bit 0x1 plus the model bit 0x8 and the full bit 0x10. Tracing a
        // password edit: flags 0x2 fail this mask and the username mask 0x1c, so only etPassword
        // is written.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDomain, domain);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, password);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, username);
        }
    }
    /**
     * Starts all ones, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
