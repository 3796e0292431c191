// Stand-in for liburbi (URBI robot client library): callback for messages carrying one tag.
package liburbi.call;

public interface UCallbackListener {
    void actionPerformed(URBIEvent event);
}
