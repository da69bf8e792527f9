// Stand-in for Fragmentation (me.yokeyword.fragmentation, AndroidX flavour), which no registry serves: written from this app's callers.
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/** An activity whose back key goes to {@link #onBackPressedSupport()}, with root-fragment helpers. */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back key: finishes the activity unless a subclass handles it. */
    public void onBackPressedSupport() {
        ActivityCompat.finishAfterTransition(this);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransactions.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        FragmentTransactions.showHide(getSupportFragmentManager(), showFragment);
    }

    @Nullable
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentTransactions.find(getSupportFragmentManager(), fragmentClass);
    }
}
