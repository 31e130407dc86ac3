// Stand-in for the Zendesk SDK's Identity (not served on Maven Central): who the help requests come from.
package zendesk.core;

public interface Identity {
}
