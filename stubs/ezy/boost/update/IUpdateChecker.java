package ezy.boost.update;

/**
 * Stand-in for czy1121/update's IUpdateChecker: fetches the update information from the url and
 * hands the answer (or an error) to the agent. Called off the main thread.
 */
public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
