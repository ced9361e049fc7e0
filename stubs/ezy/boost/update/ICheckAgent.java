package ezy.boost.update;

/**
 * Stand-in for czy1121/update's ICheckAgent: takes what an IUpdateChecker fetched.
 */
public interface ICheckAgent {
    /** The server's answer, the JSON text that UpdateManager parses. */
    void setInfo(String info);

    void setError(UpdateError error);
}
