package co.evterix.shoe.trial.bean;

import java.io.Serializable;

public class ResearchValue implements Serializable {
}
