package sdk.protocol.model;

/**
 * One record for the collect plugin: a GAM status, or a behaviour event (em, ep, eb).
 */
public class CollectInfo {
    private String status;
    private String em;
    private String ep;
    private String eb;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEm() {
        return em;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getEb() {
        return eb;
    }

    public void setEb(String eb) {
        this.eb = eb;
    }
}
