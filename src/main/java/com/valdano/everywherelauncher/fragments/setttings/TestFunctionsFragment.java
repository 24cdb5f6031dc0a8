/*
 * Settings page titled as test functions: it inflates its own layout, provides a title, and calls
 * init both when its views are set up and on every resume. It also listens for clicks, which it
 * dispatches by view id.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;

public class TestFunctionsFragment extends BaseFragment implements View.OnClickListener, ITitleProvider
{
  // ------------------------
  // Fragment implementation
  // ------------------------

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_test_functions, container, false);
    return view;
  }

  @Override
  public void initViews(View mainView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    init();
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Running init again on resume repeats it each time the page comes back to the front, not only
    // when it is first created.
    init();
  }

  private void init()
  {
  }

  // -----------------------------
  // OnClickListener implementation
  // -----------------------------

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    }
  }

  // ------------------------
  // Title implementation
  // ------------------------

  @Override
  public Title getTitle()
  {
    // The page title pairs the app name with the test functions page string, read from the
    // application context.
    return new Title(MainApp.get(), R.string.app_name, R.string.page_test_functions);
  }
}
