package co.ixnotor.base.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.ixnotor.base.data.IxnotorPreference;

/**
 * The base of the app's fragments: each one opens in the language saved with the profile.
 */
public class IxnotorFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocaleHelper.setLocale(context, new IxnotorPreference(context).getSetIsoLanguage());
    }
}
