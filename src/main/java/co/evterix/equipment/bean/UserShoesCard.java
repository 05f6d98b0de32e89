package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * The user's shoe card: body, weekly volume (km) and pace ("m:ss"), injury (health 0 none, 1 hurt),
 * running surface (place 1-4), run style (1-3), foot type (1-4); 0 is unanswered. completeness is the
 * percentage filled in, 100 when complete.
 */
public class UserShoesCard implements Serializable {
    private String nick;
    private int sex;
    private int height;
    private int weight;
    private float weekRunVolume;
    private String avgRate;
    private int health;
    private int place;
    private int runStyle;
    private int footType;
    private int completeness;

    public String getNick() {
        return nick;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public float getWeekRunVolume() {
        return weekRunVolume;
    }

    public String getAvgRate() {
        return avgRate;
    }

    public int getHealth() {
        return health;
    }

    public int getPlace() {
        return place;
    }

    public int getRunStyle() {
        return runStyle;
    }

    public int getFootType() {
        return footType;
    }

    public int getCompleteness() {
        return completeness;
    }
}
