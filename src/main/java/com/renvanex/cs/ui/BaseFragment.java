package com.renvanex.cs.ui;

import android.app.Fragment;

/**
 * The module's base fragment.
 */
public class BaseFragment extends Fragment
{

}
