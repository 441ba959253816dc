/*
 * Contract for a screen that shows error or warning messages, with the shared loading and screen
 * actions.
 */
package com.ixmedex.modules.todaysvisit.mvp.view;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.commonutils.parent.ScreenActions;

public interface MessageView extends ScreenActions, LoadingView
{
	 void showError(String message);
	 void showWarning(String message);
	
}
