/*
 * Builds a TalkService by reflection from the class name the given TalkServiceEnum supplies.
 * Returns null when the enum or its class name is null, and also when loading, instantiating or
 * casting fails, since every exception is caught and printed.
 */
package talk.service.impl;

import com.taldabex.faceaccess.talk.common.TalkServiceEnum;

public class TalkServiceFactory {
    public static TalkService createService(TalkServiceEnum talkServiceEnum){
        TalkService talkService = null;
        try {
            String className = null;
            if (talkServiceEnum!=null){
                className = talkServiceEnum.getServiceClassName();
            }

            if (className != null) {
                Class newClass = Class.forName(className);
                // newInstance needs an accessible no-argument constructor; a class that does not
                // implement TalkService fails the cast below, and the result is again null.
                Object newInstance = newClass.newInstance();
                talkService = (TalkService)newInstance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return talkService;
    }
}
