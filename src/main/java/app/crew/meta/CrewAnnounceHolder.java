/*
 * Wraps one CrewAnnounceV2 in a holder; the public field and the getter hand back the same
 * reference.
 */
package app.crew.meta;

import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

public class CrewAnnounceHolder {
    public CrewAnnounceV2 announce;

    public CrewAnnounceHolder(CrewAnnounceV2 announce){
      this.announce = announce;
    }

    public CrewAnnounceV2 getAnnounce(){
        return this.announce;
    }

}
