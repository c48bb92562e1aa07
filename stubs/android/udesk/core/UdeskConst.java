// Stand-in for the Udesk customer-service SDK (a vendor AAR that is not served): only the constant the app uses.
package udesk.core;

public class UdeskConst {
    /** Key of the user's channel in the default user info map. */
    public static final String ChannelName = "channel";
}
