package co.evterix.talk.bean;

import java.io.Serializable;

public class TalkItemNew implements Serializable {
}
