/*
 * Binds all seven ImplBase classes with no overrides and uses reflection to reach each service's
 * blocking stub and method list. Each method descriptor's bare name is mapped to the matching stub
 * method, which is called with its request type's default instance. The test counts every call so
 * that skipping a method cannot pass unnoticed.
 */
package protos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

/**
 * A server that binds the seven ImplBase classes with nothing overridden answers every method of
 * every service, called through the blocking stubs, with UNIMPLEMENTED naming that method.
 */
class UnimplementedTest {

  @Test
  void everyMethodOfABareServerAnswersUnimplemented() throws Exception {
    io.grpc.Server server = io.grpc.ServerBuilder.forPort(0)
        .addService(new ACAPGrpc.ACAPImplBase() {})
        .addService(new ECAAGrpc.ECAAImplBase() {})
        .addService(new ECAPGrpc.ECAPImplBase() {})
        .addService(new TCAAGrpc.TCAAImplBase() {})
        .addService(new TCAPGrpc.TCAPImplBase() {})
        .addService(new TLSCAAGrpc.TLSCAAImplBase() {})
        .addService(new TLSCAPGrpc.TLSCAPImplBase() {})
        .build().start();
    io.grpc.ManagedChannel channel = io.grpc.ManagedChannelBuilder
        .forAddress("localhost", server.getPort()).usePlaintext().build();
    // The counter is checked after the finally block, so the loops must reach every method without
    // throwing for the count to matter.
    int called = 0;
    try {
      for (Class<?> grpc : new Class<?>[] {ACAPGrpc.class, ECAAGrpc.class, ECAPGrpc.class,
          TCAAGrpc.class, TCAPGrpc.class, TLSCAAGrpc.class, TLSCAPGrpc.class}) {
        // Both static lookups are invoked with a null receiver because the methods are static on
        // the generated class.
        Object stub = grpc.getMethod("newBlockingStub", io.grpc.Channel.class).invoke(null, channel);
        io.grpc.ServiceDescriptor service =
            (io.grpc.ServiceDescriptor) grpc.getMethod("getServiceDescriptor").invoke(null);
        for (io.grpc.MethodDescriptor<?, ?> descriptor : service.getMethods()) {
          String name = descriptor.getBareMethodName();
          // Stub method names are the bare RPC name with a lowercase first letter; for example,
          // RegisterUser becomes registerUser.
          Method call = findMethod(stub.getClass(),
              Character.toLowerCase(name.charAt(0)) + name.substring(1));
          // The first parameter type is the request message class, and its getDefaultInstance
          // gives an empty request.
          Object request = call.getParameterTypes()[0].getMethod("getDefaultInstance").invoke(null);
          // Method.invoke wraps the stub's StatusRuntimeException in InvocationTargetException, so
          // the cause is unwrapped before checking.
          InvocationTargetException thrown =
              assertThrows(InvocationTargetException.class, () -> call.invoke(stub, request));
          io.grpc.StatusRuntimeException failure =
              assertInstanceOf(io.grpc.StatusRuntimeException.class, thrown.getCause());
          assertEquals(io.grpc.Status.Code.UNIMPLEMENTED, failure.getStatus().getCode());
          // The full method name has the form service/Method, so the expected text names the exact
          // RPC that was called.
          assertEquals("Method " + descriptor.getFullMethodName() + " is unimplemented",
              failure.getStatus().getDescription());
          called++;
        }
      }
    } finally {
      channel.shutdownNow();
      server.shutdownNow();
    }
    // 24 is the sum of the methods that CaStandIn overrides: ECAP 5, ECAA 4, TCAP 4, TLSCAP 4,
    // TCAA 3, ACAP 3, TLSCAA 1.
    assertEquals(24, called);
  }

  /**
   * Matches by name only and returns the first public method found, inherited ones included. If
   * none matches, it fails the test with the class and the name.
   */
  private static Method findMethod(Class<?> type, String name) {
    for (Method method : type.getMethods()) {
      if (method.getName().equals(name)) {
        return method;
      }
    }
    throw new AssertionError(type.getName() + " has no method " + name);
  }
}
