package clinicserver;

/** Answers one request (a command of the command API, or a REST route). */
@FunctionalInterface
public interface Handler {
    Reply handle(Call call) throws Exception;
}
