package co.evterix.shoe.trial.bean;

import java.io.Serializable;

public class ResearchReq implements Serializable {
}
