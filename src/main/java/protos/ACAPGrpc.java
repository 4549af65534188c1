/*
 * Client and server plumbing for a unary RPC service named "protos.ACAP" with three calls:
 * ReadCACertificate, RequestAttributes and FetchAttributes. Three method descriptors bind each
 * call name to protobuf marshallers for its request and response messages. The async, blocking and
 * future stubs all open calls on a Channel through those descriptors, each using its own call
 * options. On the server side, a subclass of ACAPImplBase overrides the handlers, bindService
 * registers each descriptor with a MethodHandlers carrying an integer id, and invoke switches on
 * that id to reach the matching override.
 */
package protos;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public class ACAPGrpc {

  private ACAPGrpc() {}

  /**
   * Must equal the service prefix passed to generateFullMethodName below, so full names come out
   * as "protos.ACAP/ReadCACertificate" and so on.
   */
  public static final String SERVICE_NAME = "protos.ACAP";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<Ca.Empty,
      Ca.Cert> METHOD_READ_CACERTIFICATE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ACAP", "ReadCACertificate"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Empty.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Cert.getDefaultInstance()));
  /**
   * Unary descriptor; the marshallers are built from default instances so incoming bytes parse
   * into Ca.ACAAttrReq on the server and Ca.ACAAttrResp on the client.
   */
  public static final io.grpc.MethodDescriptor<Ca.ACAAttrReq,
      Ca.ACAAttrResp> METHOD_REQUEST_ATTRIBUTES =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ACAP", "RequestAttributes"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ACAAttrReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ACAAttrResp.getDefaultInstance()));
  /**
   * Same shape as the two above, for FetchAttributes with Ca.ACAFetchAttrReq in and
   * Ca.ACAFetchAttrResp out.
   */
  public static final io.grpc.MethodDescriptor<Ca.ACAFetchAttrReq,
      Ca.ACAFetchAttrResp> METHOD_FETCH_ATTRIBUTES =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ACAP", "FetchAttributes"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ACAFetchAttrReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ACAFetchAttrResp.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ACAPStub newStub(io.grpc.Channel channel) {
    // The stub starts with default call options; AbstractStub's with-methods derive copies through
    // build.
    return new ACAPStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ACAPBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new ACAPBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static ACAPFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new ACAPFutureStub(channel);
  }

  /**
   * Servers extend this class; any of the three methods left un-overridden answers its caller with
   * an UNIMPLEMENTED status instead of a response.
   */
  public static abstract class ACAPImplBase implements io.grpc.BindableService {

    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_READ_CACERTIFICATE, responseObserver);
    }

    public void requestAttributes(Ca.ACAAttrReq request,
        io.grpc.stub.StreamObserver<Ca.ACAAttrResp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_REQUEST_ATTRIBUTES, responseObserver);
    }

    public void fetchAttributes(Ca.ACAFetchAttrReq request,
        io.grpc.stub.StreamObserver<Ca.ACAFetchAttrResp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_FETCH_ATTRIBUTES, responseObserver);
    }

    /**
     * Each descriptor is paired with a handler holding the matching METHODID constant, so the id,
     * not the descriptor, decides which override invoke reaches; the builder's build checks these
     * registrations against getServiceDescriptor's method list.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_READ_CACERTIFICATE,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.Empty,
                Ca.Cert>(
                  this, METHODID_READ_CACERTIFICATE)))
          .addMethod(
            METHOD_REQUEST_ATTRIBUTES,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.ACAAttrReq,
                Ca.ACAAttrResp>(
                  this, METHODID_REQUEST_ATTRIBUTES)))
          .addMethod(
            METHOD_FETCH_ATTRIBUTES,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.ACAFetchAttrReq,
                Ca.ACAFetchAttrResp>(
                  this, METHODID_FETCH_ATTRIBUTES)))
          .build();
    }
  }

  /**
   * Callback-style client; each method returns at once and the response or error arrives on the
   * supplied StreamObserver.
   */
  public static final class ACAPStub extends io.grpc.stub.AbstractStub<ACAPStub> {
    private ACAPStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ACAPStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when options change, for example through withDeadline, giving a new
     * stub on the same channel with the new options.
     */
    @java.lang.Override
    protected ACAPStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ACAPStub(channel, callOptions);
    }

    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      // A fresh ClientCall is created per invocation, so one stub can issue many concurrent calls.
      asyncUnaryCall(
          getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request, responseObserver);
    }

    public void requestAttributes(Ca.ACAAttrReq request,
        io.grpc.stub.StreamObserver<Ca.ACAAttrResp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_REQUEST_ATTRIBUTES, getCallOptions()), request, responseObserver);
    }

    public void fetchAttributes(Ca.ACAFetchAttrReq request,
        io.grpc.stub.StreamObserver<Ca.ACAFetchAttrResp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_FETCH_ATTRIBUTES, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each method blocks the calling thread until the server replies; a failed call surfaces as a
   * StatusRuntimeException rather than a return value.
   */
  public static final class ACAPBlockingStub extends io.grpc.stub.AbstractStub<ACAPBlockingStub> {
    private ACAPBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ACAPBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ACAPBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ACAPBlockingStub(channel, callOptions);
    }

    public Ca.Cert readCACertificate(Ca.Empty request) {
      // Passes the channel and descriptor rather than a prepared call, letting blockingUnaryCall
      // create and drive the call itself.
      return blockingUnaryCall(
          getChannel(), METHOD_READ_CACERTIFICATE, getCallOptions(), request);
    }

    public Ca.ACAAttrResp requestAttributes(Ca.ACAAttrReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_REQUEST_ATTRIBUTES, getCallOptions(), request);
    }

    public Ca.ACAFetchAttrResp fetchAttributes(Ca.ACAFetchAttrReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_FETCH_ATTRIBUTES, getCallOptions(), request);
    }
  }

  /**
   * Returns a ListenableFuture per call, which completes with the response or fails with the
   * call's status.
   */
  public static final class ACAPFutureStub extends io.grpc.stub.AbstractStub<ACAPFutureStub> {
    private ACAPFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ACAPFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ACAPFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ACAPFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Ca.Cert> readCACertificate(
        Ca.Empty request) {
      // futureUnaryCall starts the call immediately; cancelling the returned future cancels the
      // RPC.
      return futureUnaryCall(
          getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Ca.ACAAttrResp> requestAttributes(
        Ca.ACAAttrReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_REQUEST_ATTRIBUTES, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Ca.ACAFetchAttrResp> fetchAttributes(
        Ca.ACAFetchAttrReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_FETCH_ATTRIBUTES, getCallOptions()), request);
    }
  }

  /**
   * These ids must be distinct and match the cases in invoke; for example a handler built with id
   * 1 routes to requestAttributes.
   */
  private static final int METHODID_READ_CACERTIFICATE = 0;
  private static final int METHODID_REQUEST_ATTRIBUTES = 1;
  private static final int METHODID_FETCH_ATTRIBUTES = 2;

  /**
   * Implements all four handler interfaces so one class can back any call type; this service
   * registers only unary calls, so only the request-taking invoke is reached.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ACAPImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(ACAPImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are sound only because bindService pairs each id with the descriptor of the same
      // request and response types; mismatching them would raise ClassCastException at call time.
      switch (methodId) {
        case METHODID_READ_CACERTIFICATE:
          serviceImpl.readCACertificate((Ca.Empty) request,
              (io.grpc.stub.StreamObserver<Ca.Cert>) responseObserver);
          break;
        case METHODID_REQUEST_ATTRIBUTES:
          serviceImpl.requestAttributes((Ca.ACAAttrReq) request,
              (io.grpc.stub.StreamObserver<Ca.ACAAttrResp>) responseObserver);
          break;
        case METHODID_FETCH_ATTRIBUTES:
          serviceImpl.fetchAttributes((Ca.ACAFetchAttrReq) request,
              (io.grpc.stub.StreamObserver<Ca.ACAFetchAttrResp>) responseObserver);
          break;
        // Reached only if a handler is built with an id other than the three constants.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point; with no streaming calls defined, every id falls to the default and
     * throws.
     */
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call listing the three methods; bindService uses it, so any
   * added call must appear here as well as in bindService.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_READ_CACERTIFICATE,
        METHOD_REQUEST_ATTRIBUTES,
        METHOD_FETCH_ATTRIBUTES);
  }

}
