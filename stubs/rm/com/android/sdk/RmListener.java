// Stand-in for the RevMob ad SDK's listeners: the callbacks that Rm makes.
package rm.com.android.sdk;

public interface RmListener {
    interface Cache {
        void onRmAdReceived();

        void onRmAdNotReceived(String error);
    }

    interface Show {
        void onRmAdDisplayed();

        void onRmAdFailed(String error);

        void onRmAdDismissed();
    }
}
