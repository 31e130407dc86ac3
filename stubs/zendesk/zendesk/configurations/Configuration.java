// Stand-in for the Zendesk SDK's screen Configuration (not served on Maven Central): settings handed from one help screen to another.
package zendesk.configurations;

public interface Configuration {
}
