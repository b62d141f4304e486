/*
 * Operations a home host offers its screens: weather refresh, the home view manager, left drawer
 * control and locking, and locale change.
 */
package com.eltevia.icairport.manager;

import com.eltevia.icairport.IntroActivity;

public interface HomeCallbacks {

        void refreshWeatherInfo();
        HomeViewManager getHomeViewManager();
        void setLeftMenuListener(IntroActivity.OnLeftMenuListener listener);
        void openLeftMenu();
        void closeLeftMenu();
        boolean isOpenDrawer();
        void setSlideLockMode(boolean isLock);
        void changeLocale(String locale);
}
