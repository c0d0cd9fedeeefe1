package com.mivorio.dev260931.app324044;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Common base of the app's fragments; it adds nothing to SherlockFragment.
 */
public class BaseFragment extends SherlockFragment
{
}
